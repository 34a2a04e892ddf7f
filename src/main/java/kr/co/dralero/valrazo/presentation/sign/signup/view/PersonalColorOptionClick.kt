/*
 * Click callback that selects one personal-color option and may request a scroll to the next
 * section.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import app.notification.ProfileInfoEntity.ProfileOptionEntity
import option.OptionGroup

private class PersonalColorOptionClick(
    private val personalColor: OptionGroup,
    private val option: ProfileOptionEntity,
    private val onScrollToNextSection: () -> Unit
) : () -> Unit {
    override fun invoke() {
        personalColor.select(option.id)
        // Checked after select, so the scroll runs only for an exclusive option that this click
        // left selected.
        if (option.isExclusive && personalColor.isSelected(option.id)) {
            onScrollToNextSection()
        }
    }
}
