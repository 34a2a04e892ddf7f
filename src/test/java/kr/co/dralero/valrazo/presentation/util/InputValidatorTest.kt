/*
 * Checks InputValidator's rule-by-rule validation and line-break removal, and FormatValidator's
 * password format.
 */
package kr.co.dralero.valrazo.presentation.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class InputValidatorTest {

    @Test
    fun firstFailingRuleGivesTheMessage() {
        // Three spaces fail NotBlankRule and would also fail MaxLengthRule(1). Only the first
        // failing rule's message comes back.
        val result = InputValidator.validate(
            "   ",
            listOf(InputValidator.NotBlankRule("required"), InputValidator.MaxLengthRule(1, "too long")),
        )
        assertTrue(result is InputValidator.ValidationResult.Failure)
        assertEquals("required", (result as InputValidator.ValidationResult.Failure).message)
    }

    @Test
    fun valuePassingEveryRuleIsSuccess() {
        val result = InputValidator.validate("010-1234-5678", listOf(InputValidator.RegexRule("^(01\\d)-(\\d{3,4})-(\\d{4})$", "phone")))
        // Success is a single shared object, so it is compared by identity.
        assertSame(InputValidator.ValidationResult.Success, result)
    }

    @Test
    fun lineBreaksAreRemoved() {
        // Both \r and \n are dropped, wherever they appear in the text.
        assertEquals("ab", InputValidator.lineRemoved("a\r\nb\n"))
    }
}

class FormatValidatorTest {

    @Test
    fun passwordNeedsTwoKindsOfCharacters() {
        assertEquals(false, FormatValidator.isPasswordFormat("abcdefgh".toCharArray()))
        // Eight letters alone fail. Swapping one letter for a digit supplies the second kind of
        // character.
        assertEquals(true, FormatValidator.isPasswordFormat("abcdefg1".toCharArray()))
    }
}
