/*
 * Checks RecipientEntry's text and top-level factories and the displayName fallback.
 */
package recipient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecipientEntryTest {

    @Test fun fromTextMarksAnUnknownEntry() {
        val entry = RecipientEntry.fromText("niacin", false)
        assertEquals(-1L, entry.id)
        assertFalse(entry.isValid)
        assertEquals("niacin", entry.displayName)
    }

    @Test fun topLevelEntryUsesContactIdAsIdAndDataIdAsEnd() {
        // The 7 and 9 are contact and data ids: id and start both take 7, end takes 9, and the
        // third string becomes value.
        val entry = RecipientEntry.constructTopLevelEntry("Niacinamide", 35, "niacinamide", 0, null, 7L, 9L, null, true, false)
        assertEquals(7L, entry.id)
        assertEquals(7L, entry.start)
        assertEquals(9L, entry.end)
        assertEquals("niacinamide", entry.value)
        assertTrue(entry.isValid)
    }

    @Test fun displayNameFallsBackToValueWithoutLabel() {
        // An empty label with "glycerin" as the value makes displayName return the value.
        val entry = RecipientEntry(3L, "", "glycerin", 3L, 3L, false, true)
        assertEquals("glycerin", entry.displayName)
    }
}
