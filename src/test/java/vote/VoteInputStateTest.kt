/*
 * Checks how VoteInputState.updateText handles a new TextFieldValue: text over maxLength is cut
 * and the cursor is moved to the limit, and any edit clears the error. Each call returns a new
 * state, read through textField, errorMessage and isSubmittable.
 */
package vote

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoteInputStateTest {
    @Test fun pasteOverLimitIsCutToMaxLength() {
        val state = VoteInputState(TextFieldValue("12345678"), maxLength = 10)
        // A 13-character paste into a limit of 10 keeps the first 10 characters and puts the
        // cursor at 10, not 13.
        val next = state.updateText(TextFieldValue("1234567890abc", TextRange(13)))
        assertEquals("1234567890", next.textField.text)
        assertEquals(TextRange(10), next.textField.selection)
    }

    @Test fun typingAtLimitKeepsOldText() {
        val state = VoteInputState(TextFieldValue("1234567890"), maxLength = 10)
        // Typing an 11th character at the limit leaves the text as it was.
        val next = state.updateText(TextFieldValue("1234567890x", TextRange(11)))
        assertEquals("1234567890", next.textField.text)
        assertEquals(TextRange(10), next.textField.selection)
    }

    @Test fun editClearsErrorAndBlankTextIsNotSubmittable() {
        val state = VoteInputState(TextFieldValue("a"), maxLength = 10, isError = true, errorMessage = "e")
        // Text made only of spaces counts as blank, so the state cannot be submitted.
        val next = state.updateText(TextFieldValue("  "))
        assertEquals(null, next.errorMessage)
        assertFalse(next.isSubmittable)
    }
}
