/*
 * Runs a search with the current query. The filter list starts with the UNIQUE_CHIP filters from
 * the captured UI state, followed by the filters passed in. Unlike FilterApplyLogger, it calls
 * searchWithFilters and logs no event.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewFiltersEntity.FilterEntity
import app.product4.SearchReviewFiltersEntity.FilterEntity.FilterType
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewState.SearchReviewUiState
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewViewModel

class UniqueFiltersApplier(
    private val uiData: SearchReviewUiState,
    private val viewModel: SearchReviewViewModel,
    private val fragment: TextSearchResultReviewFragment
) : (List<FilterEntity>) -> Unit {
    override fun invoke(selectedFilters: List<FilterEntity>) {
        val uniqueFilters = uiData.filters.filter { it.type == FilterType.UNIQUE_CHIP }
        viewModel.searchWithFilters(
            fragment.searchQueryOf,
            uniqueFilters + selectedFilters
        )
    }
}
