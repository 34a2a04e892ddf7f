/*
 * Provides two Modifier extensions for a Compose pager. The first takes over horizontal dragging.
 * It keeps its own copy of the page and offset fraction, turns each drag delta into a new fraction
 * measured in page widths, and scrolls the pager there. On release it picks a target page from the
 * fling velocity and animates to it. A newly reached page is reported through the callback, and
 * selectedPage prevents the same page from being reported twice in a row. The second extension
 * adds a HorizontalPagerScrollerElement only when expanded with a positive width, and otherwise
 * adds nothing.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore

import android.view.ViewConfiguration
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.platform.LocalContext
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Drives [pagerState] from horizontal drag gestures: the pager follows the finger while dragging,
 * and on release it settles on the nearest page, or moves one page when the fling is fast enough.
 */
fun Modifier.detectHorizontalGesturesErrorTest(
    pagerState: PagerState,
    width: Int,
    interactive: Boolean,
    onPageChanged: ((Int) -> Unit)? = null,
): Modifier = if (interactive && width > 0) {
    composed {
        // Starts at -1 so that the first page reported always differs from it; it then holds the
        // last page passed to the callback.
        var selectedPage by remember { mutableIntStateOf(-1) }
        val coroutineScope = rememberCoroutineScope()
        // A density-scaled threshold, compared directly against the tracker's horizontal velocity.
        val minVelocity = ViewConfiguration.get(LocalContext.current).scaledMinimumFlingVelocity
        val velocityTracker = remember { VelocityTracker() }
        // The drag-start page and the running fraction are kept locally because pager updates
        // happen in launched coroutines and can lag behind drag events.
        var currentPage by remember { mutableIntStateOf(pagerState.currentPage) }
        var currentPageOffset by remember { mutableFloatStateOf(pagerState.currentPageOffsetFraction) }
        // The gesture lambdas restart only when pagerState or width changes, so the newest
        // callback is read through this state.
        val latestOnPageChanged by rememberUpdatedState(onPageChanged)

        pointerInput(pagerState, width) {
            detectHorizontalDragGestures(
                onDragStart = {
                    currentPage = pagerState.currentPage
                    currentPageOffset = pagerState.currentPageOffsetFraction
                    velocityTracker.resetTracking()
                },
                onDragEnd = {
                    val velocity = velocityTracker.calculateVelocity().x
                    val pageDelta = if (currentPage == pagerState.currentPage) {
                        // A positive velocity means the finger moved right, which goes back one
                        // page. For example, 2000 against a threshold of 100 gives -1.
                        if (abs(velocity) > minVelocity) {
                            if (velocity > minVelocity) -1 else 1
                        } else {
                            0
                        }
                    } else {
                        // The drag already crossed to another page, so the fling adds no extra
                        // step.
                        0
                    }
                    var newCurrentPage = pagerState.currentPage + pageDelta
                    if (newCurrentPage >= pagerState.pageCount) {
                        newCurrentPage = pagerState.currentPage
                    } else if (newCurrentPage < 0) {
                        newCurrentPage = pagerState.currentPage
                    }
                    coroutineScope.launch {
                        // The callback fires only when the animation will actually change the
                        // page.
                        if (pagerState.currentPage != newCurrentPage) {
                            if (selectedPage != newCurrentPage) {
                                selectedPage = newCurrentPage
                                latestOnPageChanged?.invoke(newCurrentPage)
                            }
                        }
                        // The animation runs even when the delta is 0, so a partial offset springs
                        // back to a whole page.
                        pagerState.animateScrollToPage(newCurrentPage, animationSpec = spring())
                    }
                },
                onDragCancel = {
                    val newCurrentPage = pagerState.currentPage
                    coroutineScope.launch {
                        // A cancelled drag settles on whichever page the pager currently shows.
                        pagerState.animateScrollToPage(newCurrentPage, animationSpec = spring())
                    }
                },
                onHorizontalDrag = { change, dragAmount ->
                    currentPageOffset = (currentPageOffset * width - dragAmount) / width
                    var newPage = currentPage + when {
                        currentPageOffset < -0.5f -> -1
                        currentPageOffset > 0.5f -> 1
                        else -> 0
                    }
                    if (newPage >= pagerState.pageCount) {
                        newPage = currentPage
                    } else if (newPage < 0) {
                        newPage = currentPage
                    }
                    // Offset relative to the target page; clamped to 0 when dragging past the first or last page.
                    val newPageOffset = if (newPage > currentPage) {
                        // currentPage stays the drag-start page, so the offset is re-based onto
                        // the neighbour. In the example, 0.6-1 gives -0.4 relative to the next
                        // page.
                        currentPageOffset - 1
                    } else if (newPage < currentPage) {
                        currentPageOffset + 1
                    } else if ((newPage == 0 && currentPageOffset < -0.5f) ||
                        (newPage == pagerState.pageCount - 1 && currentPageOffset > 0.5f)
                    ) {
                        0f
                    } else {
                        currentPageOffset
                    }
                    coroutineScope.launch {
                        // The callback fires only once the drag has left the start page.
                        if (currentPage != newPage) {
                            if (selectedPage != newPage) {
                                selectedPage = newPage
                                latestOnPageChanged?.invoke(newPage)
                            }
                        }
                        // The pager jumps to the exact page and fraction without animation, so it
                        // follows the finger.
                        pagerState.scrollToPage(newPage, newPageOffset)
                    }
                    velocityTracker.addPointerInputChange(change)
                    change.consume()
                },
            )
        }
    }
} else {
    // When the pager is not interactive or the width is not positive, the receiver is returned
    // unchanged, so the pager gets no custom drag handling.
    this
}

/**
 * pagerTotalWidth is used only to decide whether the scroller element is added.
 */
fun Modifier.pagerScrollModifier(
    pagerState: PagerState,
    pagerTotalWidth: Int,
    expanded: Boolean,
    viewConfiguration: ViewConfiguration,
): Modifier = then(
    if (expanded && pagerTotalWidth > 0) HorizontalPagerScrollerElement(pagerState, viewConfiguration) else Modifier
)
