/*
 * Applies review filters through the view model and records an analytics event for the same
 * choice. It takes the filters of type UNIQUE_CHIP from the UI state and places them ahead of the
 * filters passed in. Both the request and the logged filter option therefore see the same combined
 * list.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.core.os.bundleOf
import app.product4.SearchReviewFiltersEntity.FilterEntity
import app.product4.SearchReviewFiltersEntity.FilterEntity.FilterType
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewState.SearchReviewUiState
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewViewModel

class FilterApplyLogger(
    private val uiData: SearchReviewUiState,
    private val viewModel: SearchReviewViewModel,
    private val fragment: TextSearchResultReviewFragment
) : (List<FilterEntity>) -> Unit {
    override fun invoke(selectedFilters: List<FilterEntity>) {
        // uiData is captured when the handler is built, so these unique chips are the ones present
        // at that moment, not when the handler runs.
        val uniqueFilters = uiData.filters.filter { it.type == FilterType.UNIQUE_CHIP }
        viewModel.applyFilters(
            fragment.searchQueryOf,
            uniqueFilters + selectedFilters
        )
        EventTracker.logEnumEvent(
            fragment.requireContext(),
            EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
            bundleOf(
                "ui_name" to "review_filter_option",
                "search_contents_option" to "review",
                "search_term" to fragment.searchQueryOf,
                "sort_option" to uiData.selectedOrder.id,
                "filter_option" to fragment.filterOptionOf(uniqueFilters + selectedFilters)
            )
        )
    }
}
