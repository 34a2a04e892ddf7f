/*
 * Picks the icon that HDSRadioButton draws for each SelectionState, with one overridable icon per
 * state.
 */
package kr.co.valrazo.designsystem.component.radio_button

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import selection.SelectionState

data class HDSRadioButtonResources(
    val selectedIcon: HdsIcon = HdsIcon.SelectionIcon.RadiobuttonSelected,
    val unselectedIcon: HdsIcon = HdsIcon.SelectionIcon.RadiobuttonUnselected,
    val disabledSelectedIcon: HdsIcon = HdsIcon.SelectionIcon.RadiobuttonSelectedDisabled,
    val disabledUnselectedIcon: HdsIcon = HdsIcon.SelectionIcon.RadiobuttonUnselectedDisabled,
) {
    /**
     * Like the color lookup, this when has no else. A new state therefore needs a branch here and
     * in HDSRadioButtonColors.
     */
    fun iconFor(state: SelectionState): HdsIcon {
        return when (state) {
            SelectionState.SELECTED -> selectedIcon
            SelectionState.UNSELECTED -> unselectedIcon
            SelectionState.DISABLED_SELECTED -> disabledSelectedIcon
            SelectionState.DISABLED_UNSELECTED -> disabledUnselectedIcon
        }
    }
}
