/*
 * Wraps Compose's HorizontalPager so a finite list of items repeats without end, reducing the
 * pager's page indices modulo state.itemCount before they reach content, keys or the indicator.
 * Two helper effects run beside each pager. SupportInfiniteScroll silently moves the pager 50000
 * cycles away when it sits in the first cycle or at or past cycle 100000. SupportAutoScroll
 * advances one page per interval while no drag is active. SupportUserSwipe, started from
 * SupportAutoScroll, shares an isUserSwipe flag with it so that only drag-driven page changes
 * reach the swipe callback.
 */
package kr.co.dralero.valrazo.presentation.view.compose.pager

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kr.co.valrazo.designsystem.component.paging_indicator.PagingIndicator
import java.util.concurrent.CancellationException

/**
 * Endless pager whose content lambda receives the wrapped item index rather than the raw pager
 * page, with auto-scroll and swipe reporting attached to the same state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfiniteHorizontalPager(
    state: InfinitePagerState,
    modifier: Modifier = Modifier,
    autoScroll: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    interval: Long = 3000L,
    intervals: LongArray = LongArray(state.itemCount) { interval },
    duration: Long = 300L,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
        state = state,
        orientation = Orientation.Horizontal,
    ),
    swipe: (Int, Int) -> Unit = { _, _ -> },
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    // With zero or one item, dragging is turned off regardless of userScrollEnabled, since there
    // is nothing to cycle through.
    val scrollEnabled = userScrollEnabled && state.itemCount > 1
    // Keys are taken from the wrapped item index, so every cycle asks key for indices 0 until
    // pageCount; the raw index is paired with it, so each composed page keeps a key of its own.
    val pagerKey: ((Int) -> Any)? = key?.let { itemKey ->
        { index: Int ->
            itemKey(index % state.itemCount) to index
        }
    }
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        pageSize = pageSize,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = scrollEnabled,
        key = pagerKey,
        pageNestedScrollConnection = pageNestedScrollConnection,
    ) {
        // Content sees only the item index: with itemCount 4, raw page 200006 becomes 200006 % 4 =
        // 2.
        pageContent(this, it % state.itemCount)
    }

    // Both helpers drive the same state, and the jump in SupportInfiniteScroll waits for any
    // auto-scroll animation to finish.
    SupportInfiniteScroll(state, autoScroll, duration)
    SupportAutoScroll(state, autoScroll, interval, intervals, duration, swipe)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfiniteHorizontalPagerIndicator(
    state: InfinitePagerState,
    modifier: Modifier = Modifier,
) {
    // A count of 0 would make the modulo throw, so the selected position falls back to 0 in that
    // case.
    val count = state.itemCount

    val page = if (count > 0) {
        state.currentPage % count
    } else {
        0
    }

    PagingIndicator(
        modifier = modifier,
        number = count,
        selectedNumberPosition = page,
    )
}

/**
 * [beyondBoundsPageCount] will increase the number of pages on other side of the current page
 * and won't load the pages that are farther than [beyondBoundsPageCount].
 * As this will increase the number of pages being composed and laid out, it comes with a
 * performance cost. It is suggested to keep this count to minimum if needed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfiniteHorizontalPagerInfiniteIndex(
    state: InfinitePagerState,
    modifier: Modifier = Modifier,
    autoScroll: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    interval: Long = 3000L,
    intervals: LongArray = LongArray(state.itemCount) { interval },
    duration: Long = 300L,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
        state = state,
        orientation = Orientation.Horizontal,
    ),
    swipe: (Int, Int) -> Unit = { _, _ -> },
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    // Same as InfiniteHorizontalPager, except content receives the raw pager page and
    // beyondBoundsPageCount is forwarded as beyondViewportPageCount.
    val scrollEnabled = userScrollEnabled && state.itemCount > 1
    // Unlike InfiniteHorizontalPager, the key is only the item key of the wrapped index, with no
    // raw page index paired to it.
    val pagerKey: ((Int) -> Any)? = key?.let { itemKey ->
        { index: Int ->
            itemKey(index % state.itemCount)
        }
    }
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        pageSize = pageSize,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = scrollEnabled,
        key = pagerKey,
        pageNestedScrollConnection = pageNestedScrollConnection,
        beyondViewportPageCount = beyondBoundsPageCount,
    ) {
        pageContent(this, it)
    }

    SupportInfiniteScroll(state, autoScroll, duration)

    SupportAutoScroll(state, autoScroll, interval, intervals, duration, swipe)
}

/**
 * Creates the state through rememberSaveable, so initialPage and initialPageOffsetFraction apply
 * only on first creation, and a restored state keeps its saved position.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberInfinitePagerState(
    initialPage: Int = 0,
    initialPageOffsetFraction: Float = 0f,
    pageCount: () -> Int,
): InfinitePagerState =
    rememberSaveable(saver = InfinitePagerState.Saver) {
        InfinitePagerState(
            initialPage = initialPage,
            initialPageOffsetFraction = initialPageOffsetFraction,
            pageCount = pageCount,
        )
    }.also {
        // Runs on every composition, so a restored or earlier state still reads the pageCount
        // lambda passed most recently.
        it.pageCountState.value = pageCount
    }

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SupportAutoScroll(
    pagerState: InfinitePagerState,
    autoScroll: Boolean,
    interval: Long,
    intervals: LongArray,
    duration: Long,
    swipe: (Int, Int) -> Unit = { _, _ -> },
) {
    // Created before the early return so the flag is remembered at a stable position whether or
    // not auto-scroll is on.
    val isUserSwipe = remember { mutableStateOf(false) }

    // When auto-scroll is off or there is one item or fewer, neither the timer nor
    // SupportUserSwipe runs, so swipe is never called.
    if (!isScrollable(pagerState, autoScroll)) {
        return
    }

    val isDragged = pagerState.interactionSource.collectIsDraggedAsState()
    // Keyed on the drag state, so releasing a drag restarts the wait from a full interval instead
    // of resuming a partly elapsed one.
    LaunchedEffect(
        isDragged.value,
    ) {
        snapshotFlow { isDragged.value }
            .collectLatest { isDragged ->
                if (isDragged) {
                    return@collectLatest
                }
                while (true) {
                    // The wait is picked per item: with intervals [1000, 5000] and current page 7,
                    // 7 % 2 = 1 gives 5000 ms. A shorter array falls back to interval.
                    val index = pagerState.currentPage % pagerState.itemCount
                    val delay = intervals.getOrElse(index) { interval }

                    delay(delay)
                    try {
                        // Cleared before an automatic move so the resulting page change is not
                        // reported as a user swipe.
                        isUserSwipe.value = false
                        pagerState.animateScrollToPage(
                            pagerState.currentPage + 1,
                            animationSpec =
                            tween(
                                durationMillis = duration.toInt(),
                                easing = LinearEasing,
                            ),
                        )
                    } catch (e: CancellationException) {
                        // If the animation is cut off, for example by a touch, the pager is
                        // snapped to whichever page is current so it does not rest between two
                        // pages.
                        try {
                            pagerState.scrollToPage(pagerState.currentPage)
                        } catch (e: CancellationException) {
                            // scrollToPage()가 중간에 CancellationException이 발생하면 그대로 무시한다.
                        }
                        isUserSwipe.value = false
                    }
                }
            }
    }

    SupportUserSwipe(pagerState, { isUserSwipe.value }, swipe) { isUserSwipe.value = it }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SupportInfiniteScroll(
    pagerState: InfinitePagerState,
    autoScroll: Boolean,
    duration: Long,
) {
    // No recentring effect is needed when there is nothing to cycle through.
    if (pagerState.itemCount < 2) {
        return
    }
    val page = pagerState.currentPage
    // Keyed on the page, so a new page change during the delay cancels the pending jump and
    // schedules a fresh one.
    LaunchedEffect(page) {
        val index = pagerState.currentPage

        // The jump keeps the same item: with itemCount 3, page 2 maps to 150002, and 150002 % 3 =
        // 2; page 300000 maps back to 150000.
        val targetPage = when (index) {
            in 0 until pagerState.itemCount -> {
                index + pagerState.itemCount * 50000
            }

            in (pagerState.itemCount * 100000) until pagerState.lastPage -> {
                index - pagerState.itemCount * 50000
            }

            else -> index
        }

        // With auto-scroll active, the wait covers the animation duration plus 100 ms, so the jump
        // lands after an automatic move completes; otherwise only 100 ms is waited.
        val delayTime = if (isScrollable(pagerState, autoScroll)) duration else 0L
        delay(delayTime + 100L)

        // A jump happens only when the target differs, which is the case in the two shifting
        // branches.
        if (pagerState.currentPage != targetPage) {
            pagerState.scrollToPage(targetPage)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SupportUserSwipe(
    pagerState: InfinitePagerState,
    isUserSwipe: () -> Boolean,
    swipe: (Int, Int) -> Unit = { _, _ -> },
    userSwipe: (Boolean) -> Unit = {},
) {
    // The page a swipe starts from, updated on each drag start and on each page change.
    var previousPage = remember { pagerState.currentPage }

    // A drag started by the user marks the following page change as a user swipe
    LaunchedEffect(pagerState.interactionSource) {
        pagerState.interactionSource.interactions.collectLatest { interaction ->
            if (interaction is DragInteraction.Start) {
                previousPage = pagerState.currentPage
                userSwipe(true)
            }
        }
    }

    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (isUserSwipe() && previousPage != page) {
                // Both pages are reported as item indices: with 3 items, a drag from 150001 to
                // 150002 calls swipe(1, 2).
                swipe(previousPage % pagerState.itemCount, page % pagerState.itemCount)
            }
            previousPage = page
            // Cleared after every page change, so the later recentring jump from
            // SupportInfiniteScroll is not reported as a second swipe.
            userSwipe(false)
        }
    }
}

/**
 * Auto-scroll and the delay before the recentring jump both depend on this check, which needs
 * auto-scroll enabled and more than one item.
 */
private fun isScrollable(
    state: InfinitePagerState,
    autoScroll: Boolean,
) = state.itemCount > 1 && autoScroll
