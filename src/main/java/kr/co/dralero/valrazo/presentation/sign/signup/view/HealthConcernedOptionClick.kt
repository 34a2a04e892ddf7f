/*
 * Click callback bound to one option that passes its id to the health group's select; it takes no
 * scroll callback.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import app.notification.ProfileInfoEntity.ProfileOptionEntity
import option.OptionGroup

private class HealthConcernedOptionClick(
    private val healthConcerned: OptionGroup,
    private val option: ProfileOptionEntity
) : () -> Unit {
    override fun invoke() {
        healthConcerned.select(option.id)
    }
}
