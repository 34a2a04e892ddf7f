/*
 * Draws a full-width primary completion button with a 24dp gradient strip stacked above it, from
 * fully transparent to the screen background colour. The caller owns both the enabled flag and the
 * click handler, and the label comes from a string resource.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

@Composable
fun PickCompleteButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on this column, so the caller decides where the gradient and the
    // button sit together.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fades from transparent into the button background above the button.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(
                    Brush.verticalGradient(
                        0f to ValrazoColors.background.copy(alpha = 0f),
                        1f to ValrazoColors.background,
                    ),
                ),
        )
        // The background is set before the padding, so the opaque colour also fills the 20dp by
        // 16dp inset and carries on from the gradient's fully opaque bottom edge. Passing false
        // for enabled gives the Disabled state.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = if (enabled) ButtonState.Enabled else ButtonState.Disabled,
            modifier = Modifier
                .fillMaxWidth()
                .background(ValrazoColors.background)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            text = stringResource(StringRes.select_complete),
            onClick = onClick,
        )
    }
}
