/*
 * Maps each SelectionState to one background color for the round radio button. Only the
 * disabled-unselected default differs; the other three share one background color.
 */
package kr.co.valrazo.designsystem.component.radio_button

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import app.ui.palette.ValrazoColors
import app.ui.palette.LightColorScheme
import selection.SelectionState

internal data class HDSRadioButtonColors(
    val selectedBackgroundColor: Color = ValrazoColors.backgroundColor(),
    val unselectedBackgroundColor: Color = ValrazoColors.backgroundColor(),
    val disabledSelectedBackgroundColor: Color = ValrazoColors.backgroundColor(),
    val disabledUnselectedBackgroundColor: Color = DesignColors.disabledBackgroundColor(),
) {
    /**
     * The when has no else, so a new SelectionState value will not compile until a branch is added
     * here.
     */
    fun backgroundColorFor(state: SelectionState): Color = when (state) {
        SelectionState.SELECTED -> selectedBackgroundColor
        SelectionState.UNSELECTED -> unselectedBackgroundColor
        SelectionState.DISABLED_SELECTED -> disabledSelectedBackgroundColor
        SelectionState.DISABLED_UNSELECTED -> disabledUnselectedBackgroundColor
    }
}
