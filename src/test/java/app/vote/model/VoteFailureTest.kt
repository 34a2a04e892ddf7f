/*
 * Checks ValidationError's flags: an options error at index 1 sets only the second-option flag, so
 * indexes count from zero, and an options error with a null index sets neither option flag.
 */
package app.vote.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VoteFailureTest {
    @Test fun optionErrorsMatchFieldAndZeroBasedIndex() {
        val failure = VoteFailure.ValidationError("m", listOf(
            VoteFailure.ValidationError.FieldError("options", 1),
            VoteFailure.ValidationError.FieldError("options", null),
        ))
        assertFalse(failure.hasFirstOptionError)
        assertTrue(failure.hasSecondOptionError)
        assertFalse(failure.hasQuestionError)
    }
}
