/*
 * Checks when InputValidator2 requires a baby-age answer. Birth years are taken relative to the
 * current year, so the test holds in any year.
 */
package kr.co.dralero.valrazo.presentation.util

import auth.BabyAge
import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InputValidator2Test {

    @Test
    fun babyAnswerIsRequiredExactlyForAValidBirthYear() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        assertTrue(InputValidator2.isRequiredSatisfied(currentYear - 30, BabyAge.ANSWER_NO))
        assertFalse(InputValidator2.isRequiredSatisfied(currentYear - 30, null))
        // The current year does not count as a valid birth year, so a null answer passes.
        assertTrue(InputValidator2.isRequiredSatisfied(currentYear, null))
    }
}
