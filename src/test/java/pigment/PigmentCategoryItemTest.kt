/*
 * Builds adapter items for a category with no photos and checks that it yields a category header,
 * an empty-state item and a spacer, in that order.
 */
package pigment

import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PigmentCategoryItemTest {

    @Test
    fun categoryWithoutPhotosGetsHeaderEmptyStateAndSpacerWithCountedCategory() {
        val grouped = PigmentCategory(3, "Lip", false)
        val counted = PigmentCategory(3, "Lip", false).apply { selectedPosition = 7 }

        val items = PigmentCategoryItem.buildItems(listOf(PigmentByCategory(grouped, emptyList())), listOf(counted))

        assertEquals(
            listOf(PigmentCategoryItem.VIEW_TYPE_CATEGORY, PigmentCategoryItem.VIEW_TYPE_EMPTY, PigmentCategoryItem.VIEW_TYPE_SPACE),
            items.map { it.viewType }
        )
        // The header holds the exact instance from the second list, with selectedPosition 7, not
        // the equal-looking one used for grouping.
        assertSame(counted, items.first().category)
    }
}
