/*
 * Handles a click on a trigger filter. It logs a UI click event with the filter's ui name and the
 * current search term, writes the filter's position among triggerFilters into
 * triggerFilterTabIndex, then hides the filter sheet.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.n1_2
import androidx.core.os.bundleOf
import app.product4.SearchReviewFiltersEntity
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState

internal class TriggerFilterClick(
    private val fragment: TextSearchResultReviewFragment,
    private val triggerFilters: List<SearchReviewFiltersEntity.FilterEntity>,
    private val filterSheetState: BottomSheetState,
    private val triggerFilterTabIndex: n1_2,
) : (SearchReviewFiltersEntity.FilterEntity) -> Unit {
    override fun invoke(filter: SearchReviewFiltersEntity.FilterEntity) {
        EventTracker.logEnumEvent(
            fragment.requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to fragment.uiNameOf(filter),
                "search_term" to fragment.searchQueryOf()
            )
        )

        // indexOf returns -1 when filter is not in triggerFilters, and that -1 is written as the
        // tab index unchanged; with duplicates the first match's position is used.
        TextSearchResultReviewFragment.writeTabIndexOf(
            triggerFilterTabIndex,
            triggerFilters.indexOf(filter)
        )

        filterSheetState.hide()
    }
}
