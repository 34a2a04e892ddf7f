/*
 * Collects emitted filter lists and looks up the category pair for the fixed categoryCode in each
 * one.
 */
package kr.co.dralero.valrazo.presentation.search.view

import kotlinx.coroutines.flow.FlowCollector
import app.product4.ProductFilterEntity
import app.product4.ProductFilterUtils

class FilterListCollector(
    val categoryCode: String,
    val fragment: TextSearchResultProductFragment,
) : FlowCollector<List<ProductFilterEntity>> {
    override suspend fun emit(value: List<ProductFilterEntity>) {
        onFilterListEmitted(value)
    }

    fun onFilterListEmitted(list: List<ProductFilterEntity>) {
        // When a pair is found, the selection is replaced by a one-element list: the multi filter
        // marked with the item's name. When no pair is found, the selection is left untouched.
        ProductFilterUtils.findCategoryPair(list, categoryCode)?.let { (item, multiFilter) ->
            fragment.searchViewModel.setSelectedFilters(
                listOf(
                    ProductFilterUtils.withSelectedCategory(
                        multiFilter,
                        item.name
                    )
                )
            )
        }
    }
}
