/*
 * Checks OldUserForm: getSkinTypeCode turns a skin type name into a number, toRequest copies the
 * answers into a profile request, and getTargetCodes builds concern codes from the three concern
 * flags.
 */
package app.signin

import auth.BabyAge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OldUserFormTest {
    @Test fun skinTypeCodesAndUnknownTypeThrows() {
        assertEquals(4, OldUserForm("u", "s", skinType = "복합성").getSkinTypeCode())
        // runCatching keeps the throw so its type can be checked: a skin type name outside the
        // known set raises IllegalStateException rather than returning a code.
        val thrown = runCatching { OldUserForm("u", "s", skinType = "기타").getSkinTypeCode() }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
    }

    @Test fun requestCarriesTheBabyAnswerValue() {
        val form = OldUserForm(
            "u", "s", nickname = "닉", birthYear = 1990, baby = BabyAge.ANSWER_YES,
            skinType = "건성", atopy = false, trouble = true, sensitive = false
        )
        val profile = form.toRequest("F")
        assertEquals(BabyAge.ANSWER_YES.value, profile.baby)
        assertEquals("건성", profile.skinType)
        assertEquals(1990, profile.age)
    }

    @Test fun noneCodeOnlyWhenAllFlagsAreFalse() {
        assertEquals(arrayListOf(22), OldUserForm("u", "s", atopy = false, trouble = false, sensitive = false).getTargetCodes())
        // With one flag null instead of false, the all-false code 22 is left out and the list is
        // empty.
        assertEquals(arrayListOf<Int>(), OldUserForm("u", "s", atopy = null, trouble = false, sensitive = false).getTargetCodes())
    }
}
