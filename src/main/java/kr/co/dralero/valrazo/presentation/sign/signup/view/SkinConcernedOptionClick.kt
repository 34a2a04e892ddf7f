/*
 * Click callback that selects one skin-concern option and may request a scroll to the next
 * section.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import app.notification.ProfileInfoEntity.ProfileOptionEntity
import option.OptionGroup

private class SkinConcernedOptionClick(
    private val skinConcerned: OptionGroup,
    private val option: ProfileOptionEntity,
    private val onScrollToNextSection: () -> Unit
) : () -> Unit {
    override fun invoke() {
        skinConcerned.select(option.id)
        // isSelected is read after select, so the scroll fires only when this click left the
        // exclusive option chosen.
        if (option.isExclusive && skinConcerned.isSelected(option.id)) {
            onScrollToNextSection()
        }
    }
}
