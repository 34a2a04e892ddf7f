/*
 * Checks that a benefit point counts as a completed condition check only when its type is
 * "condition_check" and its completion flag is true; the helper varies just those two values.
 */
package app.dto

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BenefitPointDtoTest {
    private fun dto(type: String, completed: Boolean) =
        BenefitPointDto(1, "img", "title", "sub", "link", completed, null, type)

    @Test fun conditionCheckCompletedNeedsTypeAndCompletion() {
        assertTrue(dto("condition_check", true).isConditionCheckCompleted())
        assertFalse(dto("condition_check", false).isConditionCheckCompleted())
        assertFalse(dto("mission", true).isConditionCheckCompleted())
    }
}
