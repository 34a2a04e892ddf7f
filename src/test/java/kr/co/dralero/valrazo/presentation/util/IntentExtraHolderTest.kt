/*
 * Checks that IntentExtraHolder keeps the last value put under a key.
 */
package kr.co.dralero.valrazo.presentation.util

import org.junit.Assert.assertEquals
import org.junit.Test

class IntentExtraHolderTest {

    @Test
    fun laterPutReplacesAndGetKeepsTheValue() {
        IntentExtraHolder.put("ingredients", listOf("a"))
        IntentExtraHolder.put("ingredients", listOf("b"))
        assertEquals(listOf("b"), IntentExtraHolder.get("ingredients"))
        // A second get still returns the value, so reading does not remove it.
        assertEquals(listOf("b"), IntentExtraHolder.get("ingredients"))
    }
}
