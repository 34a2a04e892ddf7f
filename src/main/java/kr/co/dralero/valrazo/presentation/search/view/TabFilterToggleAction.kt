/*
 * Toggles one filter in the pending selection of the tab at tabIndex and then reports the updated
 * list of tabs.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.MutableState
import app.product4.SearchReviewFiltersEntity.FilterEntity

class TabFilterToggleAction(
    private val tabIndex: Int,
    private val selectedItems: List<FilterEntity>,
    private val onSelectFilters: (List<FilterEntity>) -> Unit,
    private val tmpSelectedFilters: MutableState<List<FilterEntity>>
) : (FilterEntity) -> Unit {
    override fun invoke(item: FilterEntity) {
        val newList = tmpSelectedFilters.value.toMutableList()
        // The new items come from selectedItems, not from the stored tab. So with selected [A, B],
        // item B gives [A] and item C gives [A, B, C]. An out-of-range tabIndex throws here.
        newList[tabIndex] = tmpSelectedFilters.value[tabIndex].copy(
            items = if (selectedItems.contains(item)) {
                selectedItems - item
            } else {
                selectedItems + item
            }
        )
        tmpSelectedFilters.value = newList
        onSelectFilters(tmpSelectedFilters.value)
    }
}
