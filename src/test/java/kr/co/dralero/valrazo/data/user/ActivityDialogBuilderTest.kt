/*
 * Checks that ActivityDialogBuilder.toCode packs three flags into an int bitmask: sensitive is 1,
 * trouble 2 and atopy 4. Sensitive plus atopy therefore gives 5, and no flags give 0.
 */
package kr.co.dralero.valrazo.data.user

import org.junit.Assert.assertEquals
import org.junit.Test

class ActivityDialogBuilderTest {

    @Test
    fun eachConditionSetsItsOwnBitAndNoneGivesZero() {
        assertEquals(0, ActivityDialogBuilder.toCode(sensitive = false, trouble = false, atopy = false))
        assertEquals(1 or 4, ActivityDialogBuilder.toCode(sensitive = true, trouble = false, atopy = true))
        assertEquals(2, ActivityDialogBuilder.toCode(sensitive = false, trouble = true, atopy = false))
    }
}
