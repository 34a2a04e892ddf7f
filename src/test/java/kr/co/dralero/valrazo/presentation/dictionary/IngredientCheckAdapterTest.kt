/*
 * Checks IngredientCheckAdapter's check state, kept by row position apart from the CheckBox views
 * bound to it. A recycled CheckBox rebinds to its new row, the all-checked listener hears one
 * value each time every row becomes checked and when the rows are all unchecked, and addItems
 * appends after the rows already held.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IngredientCheckAdapterTest {

    /**
     * Only index is set; every other field is null because these tests tell rows apart by index
     * alone.
     */
    private fun ingredient(index: Int) = LegacyIngredientDto(
        index = index, ewg = null, ewgDataAvailability = null, ewgDataAvailabilityText = null,
        purpose = null, limitation = null, twentyDescription = null, skinType = null, cosmedical = null,
        skinRemarkG = null, skinRemarkB = null, forbidden = null, concentrationInfo = null, purposes = null,
    )

    @Test
    fun recycledCheckBoxChecksTheRowItNowShows() {
        val adapter = IngredientCheckAdapter(listOf(ingredient(1), ingredient(2)))
        adapter.isEditMode = true
        val checkBox = CheckBox(ApplicationProvider.getApplicationContext())

        adapter.bindCheckBox(checkBox, 0)
        // The same box rebound to row 1, as a list reuses a row view; checking it must mark row 1
        // and leave row 0 unchecked.
        adapter.bindCheckBox(checkBox, 1)
        checkBox.isChecked = true

        // Edit mode is on, so the bound box is shown.
        assertEquals(View.VISIBLE, checkBox.visibility)
        assertFalse(adapter.isItemChecked(0))
        assertTrue(adapter.isItemChecked(1))
    }

    @Test
    fun allCheckedListenerHearsTrueWhenEveryRowIsCheckedAndFalseWhenNoneIs() {
        val adapter = IngredientCheckAdapter(listOf(ingredient(1), ingredient(2)))
        val heard = mutableListOf<Boolean>()
        adapter.setOnAllCheckedChange { heard.add(it) }
        val first = CheckBox(ApplicationProvider.getApplicationContext())
        val second = CheckBox(ApplicationProvider.getApplicationContext())
        adapter.bindCheckBox(first, 0)
        adapter.bindCheckBox(second, 1)

        // Both checked, then second and first unchecked: across these four changes the listener
        // hears exactly true then false.
        first.isChecked = true
        second.isChecked = true
        second.isChecked = false
        first.isChecked = false

        assertEquals(listOf(true, false), heard)
    }

    @Test
    fun addItemsAppendsAPageAfterTheRowsShown() {
        val adapter = IngredientCheckAdapter(listOf(ingredient(1)))

        adapter.addItems(listOf(ingredient(2), ingredient(3)))

        // Rows 1 then 2 and 3 in order: the page goes after the existing row, not in place of it.
        assertEquals(listOf(1, 2, 3), (0 until adapter.count).map { adapter.getItem(it).index })
    }
}
