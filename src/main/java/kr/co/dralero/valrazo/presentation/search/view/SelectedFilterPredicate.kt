/*
 * Decides whether a filter chip shows as selected. A chip that is not UNIQUE counts as selected
 * when any selected filter shares its key. A UNIQUE chip counts only when an equal entity is in
 * the selection.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.State
import app.product4.FilterType
import app.product4.ProductFilterEntity

class SelectedFilterPredicate(
    private val selectedFilters: State<List<ProductFilterEntity>>,
) : (ProductFilterEntity) -> Boolean {
    override fun invoke(p1: ProductFilterEntity): Boolean = isSelected(p1)

    fun isSelected(chip: ProductFilterEntity): Boolean {
        return if (chip.type != FilterType.UNIQUE) {
            selectedFilters.value.any { it.key == chip.key }
        } else {
            selectedFilters.value.contains(chip)
        }
    }
}
