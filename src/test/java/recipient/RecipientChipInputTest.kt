/*
 * Runs RecipientChipInput under Robolectric to check how chips are added, rejected, removed and
 * counted. Each chip writes its name plus ", " into the text, replacing a half-typed token.
 * chosenRecipients keeps accepted entries in insertion order, while listeners set on the view
 * decide acceptance and hear data changes.
 */
package recipient

import android.view.View
import app.span.BoundedSpanEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecipientChipInputTest {

    private val input = RecipientChipInput(RuntimeEnvironment.getApplication(), null)

    /**
     * Both contact and data ids are [id], so chosenRecipients' ids can be compared with the ids
     * given here.
     */
    private fun entry(id: Long, name: String) =
        RecipientEntry.constructTopLevelEntry(name, 35, name, 0, null, id, id, null, true, false)

    @Test fun addChipReplacesTypedTextAndKeepsOrder() {
        input.addChip(entry(1L, "water"), true)
        input.append("gly")
        // The typed "gly" is taken over by this chip, which is why the final text no longer
        // contains it.
        input.addChip(entry(2L, "glycerin"), true)

        assertEquals("water, glycerin, ", input.text.toString())
        assertEquals(listOf(1L, 2L), input.chosenRecipients.map { it.id })
    }

    @Test fun rejectedEntryIsReportedAndNotAdded() {
        var rejected: RecipientEntry? = null
        input.setChipAddListener(object : RecipientChipInput.ChipAddListener {
            // Returns true only for id 2; the assertions below show that id 2 is the entry
            // reported through onChipAddRejected and left out, while id 1 is kept.
            override fun shouldAddChip(chipView: View, addedItem: RecipientEntry) = addedItem.id == 2L
            override fun onChipAddRejected(pos: Int, addedItem: RecipientEntry) {
                rejected = addedItem
            }
        })
        input.addChip(entry(1L, "water"), true)
        input.addChip(entry(2L, "glycerin"), true)

        assertEquals(2L, rejected?.id)
        assertEquals(listOf(1L), input.chosenRecipients.map { it.id })
    }

    @Test fun removeChipDropsItsSeparatorAndNotifies() {
        var changes = 0
        input.setChipListener(object : RecipientChipInput.ChipListener {
            override fun onChipDelete(v: View, chip: BoundedSpanEntry) = Unit
            override fun onChipSelected(v: View, selectedChip: BoundedSpanEntry) = Unit
            override fun onDataChanged() {
                changes++
            }
        })
        val water = entry(1L, "water")
        // Both adds pass false and the remove passes true; since the adds are identical, the
        // single counted onDataChanged must come from the remove.
        input.addChip(water, false)
        input.addChip(entry(2L, "glycerin"), false)
        input.removeChip(water, true)

        // Removing the first chip also removes its ", " separator, leaving only the second chip's
        // text.
        assertEquals("glycerin, ", input.text.toString())
        assertEquals(1, changes)
    }

    @Test fun chipLimitCountsChips() {
        // With a limit of 1, the limit counts as reached as soon as one chip exists.
        input.chipLimitSize = 1
        assertFalse(input.isChipLimitReached())
        input.addChip(entry(1L, "water"), true)
        assertTrue(input.isChipLimitReached())
    }
}
