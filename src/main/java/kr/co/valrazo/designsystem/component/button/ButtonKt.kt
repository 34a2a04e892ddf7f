/*
 * Draws a clickable icon button: a Box sized and rounded by HDSIconButtonSizes, filled and
 * outlined by HDSIconButtonColors, with a tinted icon centered inside. The background, the 1 dp
 * border and the icon tint are all looked up from the same type, priority and state arguments, and
 * the size and corner radius from the same size, so each part of the button follows one
 * combination of inputs.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import component.ButtonSize
import component.ButtonState
import app.model.layout.ButtonStyle
import component.ButtonType
import component.IconChange

@Composable
fun HDSIconButton(
    type: ButtonType,
    priority: ButtonStyle,
    size : ButtonSize,
    iconChange: IconChange,
    modifier: Modifier = Modifier,
    state : ButtonState = ButtonState.Enabled,
    onClick : () -> Unit
) {
    // Both helpers are built fresh on each recomposition with only their default values, so this
    // function offers no way to pass other colors or sizes.
    val hdsIconButtonColors = HDSIconButtonColors()
    val iconButtonSizes = HDSIconButtonSizes()



    // Only Enabled makes the button clickable, while the color lookups single out only Disabled; a
    // state that is neither would keep the enabled colors but ignore taps.
    val isEnabled = state == ButtonState.Enabled
    // The caller's modifier is applied outside the button's own size, background, border and click
    // handling. The first size argument sets the width and the second the height.
    Box(
        modifier = modifier
            .size(
                iconButtonSizes.getButtonHeightForSize(size),
                iconButtonSizes.getButtonHeight(size)
            )
            .background(
                color = hdsIconButtonColors.getBackgroundColor(
                    type, priority, state
                ),
                shape = RoundedCornerShape(iconButtonSizes.getButtonRadius(size))
            )
            .border(
                width = 1.dp,
                color = hdsIconButtonColors.getBorderColor(
                    type, priority, state
                ),
                shape = RoundedCornerShape(
                    iconButtonSizes.getButtonRadius(size)
                )
            )
            .clickable(enabled = isEnabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon takes its width and height from the icon-specific lookups, and its tint from
        // the same type, priority and state as the background.
        Image(
            painter = iconChange.icon.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .size(
                    iconButtonSizes.getIconHeightForSize(size),
                    iconButtonSizes.getIconHeight(size)
                ),
            colorFilter = ColorFilter.tint(
                hdsIconButtonColors.getTintColor(
                    type, priority, state
                )
            )
        )

    }


}
