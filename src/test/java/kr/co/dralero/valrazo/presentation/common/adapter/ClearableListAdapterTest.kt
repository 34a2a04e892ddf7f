/*
 * Checks edit-mode selection in ClearableListAdapter through a minimal subclass over strings.
 * Removing only the checked rows keeps the others in order and leaves no check on the row that
 * moves into the freed index. Turning edit mode off drops every check.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClearableListAdapterTest {

    /**
     * The body throws, so any call that tries to render a row fails the test.
     */
    private class Adapter(list: List<String>) : ClearableListAdapter<String>(list) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
            throw UnsupportedOperationException()
    }

    @Test
    fun removingSelectedKeepsTheOthersAndMovesNoCheck() {
        val adapter = Adapter(listOf("a", "b", "c"))
        adapter.isEditMode = true
        // Row 1 is "b". After the removal "c" sits at index 1 and must not take over the check.
        adapter.setItemChecked(1, true)

        adapter.removeItems(ClearableListAdapter.Mode.ONLY_SELECTED)

        assertEquals(listOf("a", "c"), (0 until adapter.count).map { adapter.getItem(it) })
        assertFalse(adapter.isItemChecked(1))
    }

    @Test
    fun leavingEditModeDropsChecks() {
        val adapter = Adapter(listOf("a", "b"))
        adapter.isEditMode = true
        adapter.setItemChecked(0, true)
        assertTrue(adapter.isItemChecked(0))

        adapter.isEditMode = false

        assertEquals(emptyList<String>(), adapter.selectedItems())
    }
}
