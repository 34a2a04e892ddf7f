/*
 * Holds border, background and text colors for a rectangular radio button, keyed by
 * RadioButtonState and RadioButtonPriority. All three lookups follow one rule: a selected button
 * takes its priority's colors, and anything else takes the unselected set.
 */
package kr.co.valrazo.designsystem.component.radio_button

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import app.ui.palette.DarkColorScheme
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import selection.RadioButtonPriority
import selection.RadioButtonState

/**
 * By default, primary border and text share the primary color, and all three backgrounds use the
 * same background color. So only border and text tell the states apart.
 */
internal data class HDSRectangleRadioButtonColors(
    val primaryBorderColor: Color = ValrazoColors.primaryColor(),
    val primaryBackgroundColor: Color = ValrazoColors.backgroundColor(),
    val primaryTextColor: Color = ValrazoColors.primaryColor(),
    val secondaryBorderColor: Color = DesignColors.secondaryBorderColor(),
    val secondaryBackgroundColor: Color = ValrazoColors.backgroundColor(),
    val secondaryTextColor: Color = TextColors.secondaryTextColor(),
    val unselectedBorderColor: Color = DesignColors.borderColor(),
    val unselectedBackgroundColor: Color = ValrazoColors.backgroundColor(),
    val unselectedTextColor: Color = TextColors.defaultTextColor(),
) {
    /**
     * For example, SELECTED with SECONDARY gives secondaryBorderColor, while any other state with
     * PRIMARY gives unselectedBorderColor. Because of the else, any unmatched state or priority is
     * drawn as unselected.
     */
    fun borderColorFor(state: RadioButtonState, priority: RadioButtonPriority): Color = when {
        state == RadioButtonState.SELECTED && priority == RadioButtonPriority.PRIMARY -> primaryBorderColor
        state == RadioButtonState.SELECTED && priority == RadioButtonPriority.SECONDARY -> secondaryBorderColor
        else -> unselectedBorderColor
    }

    fun backgroundColorFor(state: RadioButtonState, priority: RadioButtonPriority): Color = when {
        state == RadioButtonState.SELECTED && priority == RadioButtonPriority.PRIMARY -> primaryBackgroundColor
        state == RadioButtonState.SELECTED && priority == RadioButtonPriority.SECONDARY -> secondaryBackgroundColor
        else -> unselectedBackgroundColor
    }

    fun textColorFor(state: RadioButtonState, priority: RadioButtonPriority): Color = when {
        state == RadioButtonState.SELECTED && priority == RadioButtonPriority.PRIMARY -> primaryTextColor
        state == RadioButtonState.SELECTED && priority == RadioButtonPriority.SECONDARY -> secondaryTextColor
        else -> unselectedTextColor
    }
}
