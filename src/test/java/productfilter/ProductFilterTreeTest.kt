/*
 * Tests two ProductFilterEntity helpers: depth-first flattening of nested item lists, and putting
 * a parent's name in front of a filter's name.
 */
package productfilter

import app.product4.FilterType
import app.product4.ProductFilterEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ProductFilterTreeTest {

    /**
     * Builds a TRIGGER filter on the category-code key; only id, name, nested items and depth vary
     * between cases.
     */
    private fun filter(id: String, name: String, items: List<ProductFilterEntity>? = null, depth: Int = 1) =
        ProductFilterEntity(FilterType.TRIGGER, "selectedCategoryCode", id, name, items, depth)

    @Test
    fun flattenFiltersListsEachEntryBeforeItsItemsDepthFirst() {
        val tree = listOf(
            filter("A", "a", listOf(filter("A1", "a1", listOf(filter("A1x", "a1x", depth = 3)), depth = 2), filter("A2", "a2", depth = 2))),
            filter("B", "b"),
        )

        assertEquals(listOf("A", "A1", "A1x", "A2", "B"), tree.flattenFilters().map { it.id })
    }

    @Test
    fun withParentNamePutsTheParentInFrontUnlessItIsBlank() {
        val toner = filter("T", "토너")

        assertEquals("스킨케어 토너", toner.withParentName("스킨케어").name)
        // A blank parent name gives back the very same instance, not a renamed copy.
        assertSame(toner, toner.withParentName(" "))
    }
}
