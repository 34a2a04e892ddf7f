/*
 * Checks that toFilterMap groups filter ids by key, keeps them in order, and drops entries that
 * lack a key or an id.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.FilterType
import app.product4.ProductFilterEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductFilterMapTest {

    /**
     * Only the key and the id vary; the type, name and last field are fixed.
     */
    private fun filter(key: String?, id: String?) =
        ProductFilterEntity(FilterType.values().first(), key, id, "name", null, 0)

    @Test
    fun groupsIdsUnderTheirKeyAndDropsFiltersWithoutKeyOrId() {
        val map = toFilterMap(
            listOf(
                filter("brands", "b1"),
                filter("selectedCategoryCode", "001:002"),
                filter("brands", "b2"),
                filter(null, "x"),
                filter("brands", null),
            )
        )

        // b1 stays before b2 as in the input; the null-key and null-id filters leave no trace, not
        // even an empty list.
        assertEquals(mapOf("brands" to listOf("b1", "b2"), "selectedCategoryCode" to listOf("001:002")), map)
    }
}
