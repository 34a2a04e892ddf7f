/*
 * Chooses the background, text and icon tint colors of an on/off button from its SelectionState,
 * using one two-way when per color role.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.graphics.Color
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import component.SelectionState

/**
 * The icon tints default to the text colors passed to the same constructor call. A later
 * copy(textColor = x) keeps the old iconTintColor, because copy passes the current value through.
 */
data class HDSOnOffButtonColors(
    val backgroundColor: Color = ValrazoColors.white(),
    val selectedBackgroundColor: Color = ValrazoColors.white(),
    val textColor: Color = TextColors.primary(),
    val selectedTextColor: Color = TextColors.secondary(),
    val iconTintColor: Color = textColor,
    val selectedIconTintColor: Color = selectedTextColor,
) {
    /**
     * With defaults both states return white, so selection shows only through the text and icon
     * colors.
     */
    fun getBackgroundColor(state: SelectionState): Color {
        return when (state) {
            SelectionState.Selected -> selectedBackgroundColor
            SelectionState.Unselected -> backgroundColor
        }
    }

    fun getTextColor(state: SelectionState): Color {
        return when (state) {
            SelectionState.Selected -> selectedTextColor
            SelectionState.Unselected -> textColor
        }
    }

    fun getIconTintColor(state: SelectionState): Color {
        return when (state) {
            SelectionState.Selected -> selectedIconTintColor
            SelectionState.Unselected -> iconTintColor
        }
    }
}
