/*
 * Checks which inputs isInvalidSearchText rejects.
 */
package kr.co.dralero.valrazo.presentation.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchTextTest {

    @Test
    fun onlySymbolsOrLoneJamoAreNoSearchText() {
        assertTrue(isInvalidSearchText("!@# ."))
        // Lone Korean consonants are invalid. A full syllable beside one is valid, and so are
        // letters with digits.
        assertTrue(isInvalidSearchText("ㄱㄹ"))
        assertFalse(isInvalidSearchText("글ㄹ"))
        assertFalse(isInvalidSearchText("C10"))
    }
}
