/*
 * Passes a clicked unique filter to onClickUniqueFilter and then scrolls the list back to its
 * first item.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.lazy.LazyListState
import app.product4.SearchReviewFiltersEntity.FilterEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UniqueFilterScrollAction(
    private val onClickUniqueFilter: (FilterEntity) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : (FilterEntity) -> Unit {
    override fun invoke(filter: FilterEntity) {
        onClickUniqueFilter(filter)
        // scrollToItem suspends, so it is launched on the given scope, and the callback has
        // already run before the scroll starts.
        coroutineScope.launch { listState.scrollToItem(0) }
    }
}
