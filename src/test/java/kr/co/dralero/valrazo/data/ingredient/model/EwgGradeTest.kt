/*
 * Tests how EwgGrade parses grade text, including blank and failing input.
 */
package kr.co.dralero.valrazo.data.ingredient.model

import org.junit.Assert.assertEquals
import org.junit.Test

class EwgGradeTest {

    @Test
    fun `a range takes its highest number`() {
        // The highest number in "1-3" is 3, and it is expected to map to MODERATE.
        assertEquals(EwgGrade.MODERATE, EwgGrade.fromEwgString("1-3"))
    }

    @Test
    fun `blank text is no grade`() {
        // Whitespace-only text gives NONE instead of failing.
        assertEquals(EwgGrade.NONE, EwgGrade.fromEwgString(" "))
    }

    @Test(expected = IllegalStateException::class)
    fun `text without a number fails`() {
        EwgGrade.extractMaxNumber("unknown")
    }

    @Test(expected = IllegalStateException::class)
    fun `a number outside 1 to 10 fails`() {
        // 11 is above the accepted 1 to 10 range, so the parse throws.
        EwgGrade.fromEwgString("11")
    }
}
