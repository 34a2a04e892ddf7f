/*
 * Clears the picked items of every tab but keeps one entry per tab, then reports the cleared list
 * to onSelectFilters.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.MutableState
import app.product4.SearchReviewFiltersEntity.FilterEntity

class ResetFiltersAction(
    private val filters: List<FilterEntity>,
    private val onSelectFilters: (List<FilterEntity>) -> Unit,
    private val tmpSelectedFilters: MutableState<List<FilterEntity>>
) : () -> Unit {
    override fun invoke() {
        // For example, two tabs holding three items and one item become two tabs with empty item
        // lists, and the tab entries stay in their places.
        tmpSelectedFilters.value = filters.map { tabItem ->
            tabItem.copy(items = emptyList())
        }
        onSelectFilters(tmpSelectedFilters.value)
    }
}
