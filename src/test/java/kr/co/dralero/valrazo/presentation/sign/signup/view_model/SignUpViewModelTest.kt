/*
 * A plain JUnit test, with no Android runner, of OptionsState.hasAnySelection over five option
 * groups built by group.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import app.notification.ProfileInfoEntity
import app.notification.ProfileInfoEntity.ProfileOptionEntity
import option.OptionGroup
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpViewModelTest {

    /**
     * Group n gets option ids n*10 and n*10+9, so group 3's first option is 30, the id selected in
     * the test.
     */
    private fun group(id: Int) = OptionGroup(
        ProfileInfoEntity(
            id, "key$id", "name$id", true,
            listOf(ProfileOptionEntity(id * 10, "o", "option", false, null, null), ProfileOptionEntity(id * 10 + 9, "none", "none", true, null, null)),
        )
    )

    private fun state(hasBaby: Boolean?) = SignUpViewModel.SignUpState.OptionsState(
        name = "nick",
        visibleHasBaby = true,
        hasBaby = hasBaby,
        skinType = group(1),
        personalColor = group(2),
        skinConcerned = group(3),
        scalpConcerned = group(4),
        healthConcerned = group(5),
    )

    @Test
    fun answeredBabyQuestionCountsAsSelectionEvenWhenNo() {
        assertFalse(state(hasBaby = null).hasAnySelection())
        // A null hasBaby means unanswered, but false is an answer, so it already counts as a
        // selection.
        assertTrue(state(hasBaby = false).hasAnySelection())
        assertTrue(state(hasBaby = null).apply { skinConcerned.select(30) }.hasAnySelection())
    }
}
