/*
 * Wraps a ProfileInfoEntity with three normal options and one exclusive option, id 9, in an
 * OptionGroup. The tests check its selection rules: multi-select ordering, exclusivity, tapping
 * again to clear, and single-select replacement.
 */
package option

import app.notification.ProfileInfoEntity
import app.notification.ProfileInfoEntity.ProfileOptionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OptionGroupTest {

    private fun option(id: Int, exclusive: Boolean = false) =
        ProfileOptionEntity(id, "key$id", "name$id", exclusive, null, null)

    /**
     * The group id 7 is what ids() pairs with the selected option ids.
     */
    private fun group(multiple: Boolean) = OptionGroup(
        ProfileInfoEntity(
            id = 7,
            profileInfoKey = "skin_concern",
            profileInfoName = "피부 고민",
            isMultipleSelect = multiple,
            options = listOf(option(1), option(2), option(3), option(9, exclusive = true)),
        )
    )

    @Test
    fun multiSelectKeepsNormalOptionsInListOrder() {
        val group = group(multiple = true)
        // Tapped as 3 then 1, yet the result below follows list order, 1 then 3.
        group.select(3)
        group.select(1)

        assertEquals(listOf(1, 3), group.selectedOptions())
        assertEquals(7 to listOf(1, 3), group.ids())
    }

    @Test
    fun exclusiveOptionReplacesTheOthers() {
        val group = group(multiple = true)
        group.select(1)
        // Selecting exclusive option 9 after option 1 leaves only 9 selected.
        group.select(9)

        assertEquals(setOf(9), group.selectedIds)
        assertFalse(group.isSelected(1))
    }

    @Test
    fun tappingASelectedOptionClearsIt() {
        val group = group(multiple = false)
        group.select(2)
        assertTrue(group.isSelected(2))

        // A second tap on the selected option deselects it, leaving nothing selected.
        group.select(2)
        assertTrue(group.selectedOptions().isEmpty())
    }

    @Test
    fun singleSelectKeepsOnlyTheLastOption() {
        val group = group(multiple = false)
        group.select(1)
        // In single-select mode, choosing 2 replaces 1.
        group.select(2)

        assertEquals(listOf(2), group.selectedOptions())
    }
}
