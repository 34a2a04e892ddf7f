/*
 * Supplies a composable lambda that draws the design system's right-arrow icon, filling the
 * available height with 4dp padding and the themed icon tint.
 */
package kr.co.dralero.valrazo.presentation.dev

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import palette.DesignColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * A null contentDescription makes screen readers skip the arrow as purely decorative.
 */
internal val ComposableArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = HdsIcon.GeneralIcon.ArrowRight.painterResource(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight()
            .padding(4.dp),
        tint = DesignColors.iconTint(),
    )
}
