/*
 * Applies a chosen set of trigger filters in three steps: it hands the list to the callback, hides
 * the filter bottom sheet, and then scrolls the result list back to its first item.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.lazy.LazyListState
import app.product4.SearchReviewFiltersEntity.FilterEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState

class ApplyTriggerFiltersAction(
    private val onApplyTriggerFilters: (List<FilterEntity>) -> Unit,
    private val filterSheetState: BottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : (List<FilterEntity>) -> Unit {
    override fun invoke(filters: List<FilterEntity>) {
        onApplyTriggerFilters(filters)
        filterSheetState.hide()
        // scrollToItem is a suspend call, so it runs in a new coroutine on the given scope instead
        // of inside this plain handler.
        coroutineScope.launch { listState.scrollToItem(0) }
    }
}
