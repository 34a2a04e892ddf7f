/*
 * Click callback that selects one skin-type option and may request a scroll to the next section.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import app.notification.ProfileInfoEntity.ProfileOptionEntity
import option.OptionGroup

private class SkinTypeOptionClick(
    private val skinType: OptionGroup,
    private val option: ProfileOptionEntity,
    private val onScrollToNextSection: () -> Unit
) : () -> Unit {
    override fun invoke() {
        skinType.select(option.id)
        // A scroll is requested only for an exclusive option that remains selected after this
        // select call.
        if (option.isExclusive && skinType.isSelected(option.id)) {
            onScrollToNextSection()
        }
    }
}
