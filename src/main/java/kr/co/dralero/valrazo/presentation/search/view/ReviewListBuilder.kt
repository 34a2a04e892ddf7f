/*
 * Fills a lazy list with the review search content in a fixed order: a scrolling filter row, a
 * sticky header with total count and sort order, then one item per review. It keeps no state of
 * its own; taps call the passed callbacks or write to the shared tab index and bottom sheet
 * states. The list state drives both scroll-to-top and the filter row's shadow, and the fragment
 * supplies the composables for the filter row and header.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import app.product4.OrderEntity
import app.product4.SearchReviewEntity
import app.product4.SearchReviewFiltersEntity
import kotlinx.coroutines.CoroutineScope
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.search.view.compose.SearchReviewItem
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import token.HdsTokenProperty

/**
 * Opted in because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
class ReviewListBuilder(
    private val reviews: List<SearchReviewEntity>,
    private val fragment: TextSearchResultReviewFragment,
    private val filters: List<SearchReviewFiltersEntity.FilterEntity>,
    private val selectedFilters: List<SearchReviewFiltersEntity.FilterEntity>,
    private val onClickUniqueFilter: (SearchReviewFiltersEntity.FilterEntity) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val triggerFilters: List<SearchReviewFiltersEntity.FilterEntity>,
    private val filterSheetState: BottomSheetState,
    private val triggerFilterTabIndex: MutableIntState,
    private val totalCount: Int,
    private val currentOrder: OrderEntity,
    private val orderSheetState: BottomSheetState,
    private val selectedTriggerFilterKeys: List<String>,
    private val onClickReviewItem: (SearchReviewEntity, Int) -> Unit,
    private val onClickReviewProduct: (SearchReviewEntity, Int) -> Unit,
    private val onReviewProductImpression: (Int, SearchReviewEntity) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * A trigger filter missing from triggerFilters gives indexOf -1, which coerceAtLeast turns
     * into 0, so the sheet then opens on its first tab; a unique filter runs its callback before
     * the scroll is launched.
     */
    override fun invoke(list: LazyListScope) {
        // A plain item, not sticky, so the filter row scrolls away with the list. This is the
        // fragment's FilterList (the source of ReviewList): a unique filter scrolls the list back
        // to the top, a trigger filter opens the filter sheet on its tab.
        list.item(
            content = {
                fragment.FilterList(
                    filters = filters,
                    selectedFilters = selectedFilters,
                    onClickUniqueFilter = { filter ->
                        onClickUniqueFilter(filter)
                        coroutineScope.launch { listState.scrollToItem(0) }
                    },
                    onClickTriggerFilter = { filter ->
                        triggerFilterTabIndex.intValue = triggerFilters.indexOf(filter).coerceAtLeast(0)
                        filterSheetState.show()
                    },
                    modifier = if (listState.canScrollBackward) {
                        // The bottom shadow appears only while the list can scroll backward, that
                        // is after some content has moved off the top.
                        Modifier.hdsShadow(HdsTokenProperty.Shadow.BOTTOM)
                    } else {
                        Modifier
                    },
                )
            },
        )
        // Sticky, so the count and order stay pinned at the top after the filter row above has
        // scrolled away; tapping the order opens the order sheet.
        list.stickyHeader(
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The count takes all leftover width, pushing the order control to the right
                    // end.
                    fragment.ReviewTotalCount(count = totalCount, modifier = Modifier.weight(1f))
                    fragment.ReviewCurrentOrder(order = currentOrder, onClick = { orderSheetState.show() })
                }
            },
        )
        // Keys come from ReviewKeySelector per index and review, and all reviews share one content
        // type so item layouts can be reused. The LaunchedEffect keyed on the review reports an
        // impression when the item enters composition or its review changes, not on each
        // recomposition.
        list.items(
            count = reviews.size,
            key = { index -> ReviewKeySelector(index, reviews[index]) },
            contentType = { "review" },
            itemContent = { index ->
                val review = reviews[index]
                LaunchedEffect(review) { onReviewProductImpression(index, review) }
                SearchReviewItem(
                    review = review,
                    selectedFilterKeys = selectedTriggerFilterKeys,
                    onClickReview = { onClickReviewItem(review, index) },
                    onClickProduct = { onClickReviewProduct(review, index) },
                )
            },
        )
    }
}
