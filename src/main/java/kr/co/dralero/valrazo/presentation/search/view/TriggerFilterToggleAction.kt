/*
 * Removes a filter from whichever tab of the pending selection holds it, then reports the updated
 * tabs.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.MutableState
import app.product4.SearchReviewFiltersEntity.FilterEntity

class TriggerFilterToggleAction(
    private val onSelectFilters: (List<FilterEntity>) -> Unit,
    private val tmpSelectedFilters: MutableState<List<FilterEntity>>
) : (FilterEntity) -> Unit {
    override fun invoke(item: FilterEntity) {
        val newList = tmpSelectedFilters.value.toMutableList()
        // Only the first tab that contains item is changed. The item must be in some tab, because
        // indexOfFirst gives -1 when no tab holds it and the indexing below then throws.
        val triggerIndex = tmpSelectedFilters.value.indexOfFirst { triggerItem ->
            triggerItem.items?.contains(item) == true
        }
        newList[triggerIndex] = tmpSelectedFilters.value[triggerIndex].copy(
            items = tmpSelectedFilters.value[triggerIndex].items?.minus(item)
        )
        tmpSelectedFilters.value = newList
        onSelectFilters(tmpSelectedFilters.value)
    }
}
