package kr.co.dralero.valrazo.presentation.view.compose.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * Pager state of an endless pager: [itemCount] real items are laid out over many cycles, so the
 * pager's own page count is a large multiple of it and a page's item is `page % itemCount`.
 * [InfiniteHorizontalPager] moves the current page back into the middle cycles when it nears either end.
 */
@OptIn(ExperimentalFoundationApi::class)
class InfinitePagerState(
    initialPage: Int = 0,
    initialPageOffsetFraction: Float = 0f,
    pageCount: () -> Int,
) : PagerState(initialPage, initialPageOffsetFraction) {

    /** The latest item-count lambda; rememberInfinitePagerState writes it on every recomposition. */
    val pageCountState: MutableState<() -> Int> = mutableStateOf(pageCount)

    /** Number of real items. */
    val itemCount: Int
        get() = pageCountState.value.invoke()

    fun realPageCount(): Int = itemCount

    /** End (exclusive) of the page range: [CYCLES] cycles of the items. */
    val lastPage: Int
        get() = itemCount * CYCLES

    /** One or no item is not repeated; more items are laid out over [CYCLES] cycles. */
    override val pageCount: Int
        get() = if (itemCount > 1) lastPage else itemCount

    companion object {
        private const val CYCLES = 150000

        /** Saves the page and its offset; the item count comes back from the caller's lambda. */
        val Saver: Saver<InfinitePagerState, *> = listSaver(
            save = { listOf(it.currentPage, it.currentPageOffsetFraction) },
            restore = {
                InfinitePagerState(
                    initialPage = it[0] as Int,
                    initialPageOffsetFraction = it[1] as Float,
                    pageCount = { 0 },
                )
            },
        )
    }
}
