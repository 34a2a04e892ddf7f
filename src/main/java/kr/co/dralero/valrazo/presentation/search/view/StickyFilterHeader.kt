/*
 * Renders the sticky filter bar of the review list through the fragment's showFilterList.
 * Unique-filter clicks go to UniqueFilterScrollAction with the coroutine scope and list state.
 * Trigger-filter clicks go to TriggerFilterClick, which logs the click, records the chosen tab
 * index and hides the filter sheet. The bar's modifier gains a bottom shadow only while listState
 * reports it can scroll backward.
 */
package kr.co.dralero.valrazo.presentation.search.view

import token.HdsTokenProperty
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n1_2
import androidx.compose.ui.Modifier
import app.product4.SearchReviewFiltersEntity
import kotlinx.coroutines.CoroutineScope
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import token.Alignment

internal class StickyFilterHeader(
    private val fragment: TextSearchResultReviewFragment,
    private val filters: List<SearchReviewFiltersEntity.FilterEntity>,
    private val selectedFilters: List<SearchReviewFiltersEntity.FilterEntity>,
    private val onClickUniqueFilter: (SearchReviewFiltersEntity.FilterEntity) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val triggerFilters: List<SearchReviewFiltersEntity.FilterEntity>,
    private val filterSheetState: BottomSheetState,
    private val triggerFilterTabIndex: n1_2,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        stickyHeader: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Unlike the other list items, changed is used as is, with no bits added for the
        // stickyHeader parameter; mask 0x51 keeps bits 1, 16 and 64, and skipping needs just 16
        // among them and composer.j() true, e.g. changed 0x10 or 0x12 qualifies but 0x11 does not.
        if ((changed and 0x51) == 0x10 && composer.j()) {
            composer.L()
            return
        }
        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.Q(
                -118827694,
                changed,
                -1,
                "kr.co.dralero.valrazo.presentation.search.view.TextSearchResultReviewFragment.ReviewList.<anonymous>.<anonymous>.<anonymous> (TextSearchResultReviewFragment.kt:449)"
            )
        }

        val companion = Modifier.Companion
        // Both action objects are built anew on each pass through here, capturing the current
        // filter lists, scope, list state and tab index holder.
        fragment.showFilterList(
            filters,
            selectedFilters,
            UniqueFilterScrollAction(onClickUniqueFilter, coroutineScope, listState),
            TriggerFilterClick(fragment, triggerFilters, filterSheetState, triggerFilterTabIndex),
            // The header casts a shadow once the list has been scrolled down
            if (listState.canScrollBackward) companion.hdsShadow(HdsTokenProperty.Shadow.BOTTOM) else companion,
            composer,
            262216,
            0
        )

        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.P()
        }
    }
}
