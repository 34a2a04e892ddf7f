/*
 * Invoking it hands the temporary filter selection, read from its state at click time rather than
 * at construction, to the apply callback.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.MutableState
import app.product4.SearchReviewFiltersEntity

class ApplyFiltersClick(
    private val onApplyFilters: (List<SearchReviewFiltersEntity.FilterEntity>) -> Unit,
    private val tmpSelectedFilters: MutableState<List<SearchReviewFiltersEntity.FilterEntity>>
) : () -> Unit {

    override fun invoke() {
        onApplyFilters(tmpSelectedFilters.value)
    }

}
