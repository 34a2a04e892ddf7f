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

/**
 * The filter row, the count/order header and the reviews are emitted in that fixed order.
 * stickyHeader is experimental, hence the opt-in.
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
     * Implements (LazyListScope) -> Unit so an instance can be passed wherever a lazy-list content
     * lambda is expected.
     */
    override fun invoke(list: LazyListScope) {
        // A plain item, not sticky, so the filter row scrolls away with the list.
        list.item(
            content = {
                StickyFilterHeader(
                    fragment = fragment,
                    filters = filters,
                    selectedFilters = selectedFilters,
                    onClickUniqueFilter = onClickUniqueFilter,
                    coroutineScope = coroutineScope,
                    listState = listState,
                    triggerFilters = triggerFilters,
                    filterSheetState = filterSheetState,
                    triggerFilterTabIndex = triggerFilterTabIndex,
                )
            },
        )
        // Only this header pins to the top once the filter row scrolls past, keeping the total
        // count and sort order visible.
        list.stickyHeader(
            content = {
                ReviewListHeader(
                    reviews = reviews,
                    fragment = fragment,
                    totalCount = totalCount,
                    currentOrder = currentOrder,
                    orderSheetState = orderSheetState,
                )
            },
        )
        // Review keys and content types come from the same list that sets count, so each index
        // always has a matching key and type.
        list.items(
            count = reviews.size,
            key = ReviewKey(reviews),
            contentType = ReviewContentType(reviews),
            itemContent = { index ->
                ReviewItemsContent(
                    entities = reviews,
                    index = index,
                    selectedTriggerFilterKeys = selectedTriggerFilterKeys,
                    reviews = reviews,
                    onClickReviewItem = onClickReviewItem,
                    onClickReviewProduct = onClickReviewProduct,
                    fragment = fragment,
                    onReviewProductImpression = onReviewProductImpression,
                )
            },
        )
    }
}
