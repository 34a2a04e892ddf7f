/*
 * Robolectric tests of SpanEntryImpl built from a RecipientEntry. The value is trimmed on the way
 * in, the label keeps its spaces, and setInput trims what it stores as pendingInput.
 */
package app.span

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipient.RecipientEntry

@RunWith(RobolectricTestRunner::class)
class SpanEntryImplTest {

    /**
     * Label and value both carry outer spaces, so each assertion can tell trimmed text from
     * untouched text.
     */
    private val entry = RecipientEntry(
        id = 7L, label = " Niacinamide ", value = "  niacinamide ", start = 0L, end = 11L,
        isExclusive = false, isValid = true,
    )

    @Test
    fun valueIsTrimmedButLabelIsKept() {
        val span = SpanEntryImpl(entry)
        assertEquals("niacinamide", span.value)
        assertEquals(" Niacinamide ", span.label)
    }

    @Test
    fun nonEmptyInputIsTrimmed() {
        val span = SpanEntryImpl(entry)
        span.setInput("  a ")
        assertEquals("a", span.pendingInput)
    }
}
