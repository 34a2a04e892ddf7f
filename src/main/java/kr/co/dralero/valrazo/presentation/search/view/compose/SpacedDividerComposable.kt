/*
 * Provides a divider inset 20dp on each side, typed as an AnimatedVisibilityScope content lambda
 * so it can be passed directly as AnimatedVisibility content.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppColors

internal val SpacedDividerComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
    Divider(
        modifier = Modifier.padding(horizontal = 20.dp),
        color = AppColors.divider(),
    )
}
