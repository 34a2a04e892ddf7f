/*
 * Checks SelectedFilterPredicate over a fixed Compose State of selected filters. A TRIGGER chip
 * counts as selected when any selected filter shares its key, whatever its id. A UNIQUE chip needs
 * a selected entry with the same key and id.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.State
import app.product4.FilterType
import app.product4.ProductFilterEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectedFilterPredicateTest {

    /**
     * The name copies the id, so filters differ only by type, key and id.
     */
    private fun filter(type: FilterType, key: String, id: String) =
        ProductFilterEntity(type = type, key = key, id = id, name = id, items = null, depth = 0)

    private fun predicateOf(vararg selected: ProductFilterEntity) =
        SelectedFilterPredicate(object : State<List<ProductFilterEntity>> {
            // A fixed State, so the predicate sees the same selection on every call.
            override val value = selected.toList()
        })

    @Test
    fun triggerChipMatchesAnySelectedFilterWithTheSameKey() {
        val predicate = predicateOf(filter(FilterType.NONE, "brands", "b1"))

        assertTrue(predicate(filter(FilterType.TRIGGER, "brands", "other")))
        assertFalse(predicate(filter(FilterType.TRIGGER, "price", "b1")))
    }

    @Test
    fun uniqueChipNeedsAnEqualSelectedEntry() {
        val predicate = predicateOf(filter(FilterType.UNIQUE, "sale", "on"))

        assertTrue(predicate(filter(FilterType.UNIQUE, "sale", "on")))
        assertFalse(predicate(filter(FilterType.UNIQUE, "sale", "off")))
    }
}
