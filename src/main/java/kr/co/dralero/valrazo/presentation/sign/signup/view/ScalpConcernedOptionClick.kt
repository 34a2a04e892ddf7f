/*
 * Click callback that passes one scalp option's id to its group's select and may then ask to move
 * on.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import app.notification.ProfileInfoEntity.ProfileOptionEntity
import option.OptionGroup

private class ScalpConcernedOptionClick(
    private val scalpConcerned: OptionGroup,
    private val option: ProfileOptionEntity,
    private val onScrollToNextSection: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scalpConcerned.select(option.id)
        // Both conditions must hold: a non-exclusive option never scrolls, and an exclusive one
        // scrolls only if it ends up selected.
        if (option.isExclusive && scalpConcerned.isSelected(option.id)) {
            onScrollToNextSection()
        }
    }
}
