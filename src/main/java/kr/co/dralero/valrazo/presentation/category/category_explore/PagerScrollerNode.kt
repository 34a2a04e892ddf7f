/*
 * Drives a Compose pager from raw pointer events instead of the pager's own gesture handling. A
 * press records the start position, the current page and its offset fraction. A horizontal move
 * past touch slop starts a drag, and each later move rewrites the offset and scrolls the pager
 * directly. Release picks a final page from the tracked velocity and animates there. Page changes
 * run in coroutines launched in the node's scope, and the drag state lives in snapshot state
 * objects reached through small getter and setter pairs.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore

import android.view.ViewConfiguration
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import kotlin.math.abs
import kotlinx.coroutines.launch

class PagerScrollerNode(
    var pagerState: PagerState,
    var viewConfiguration: ViewConfiguration
) : Modifier.Node(), PointerInputModifierNode {

    /**
     * Page the current drag started from; every target computed during the drag is relative to it.
     */
    private val settledPage: MutableIntState = mutableIntStateOf(pagerState.currentPage)
    private val targetPage: MutableIntState = mutableIntStateOf(-1)
    /**
     * Offset fraction relative to the settled page, accumulated across moves and not rebased when
     * the target changes.
     */
    private val pageOffset: MutableFloatState = mutableFloatStateOf(pagerState.currentPageOffsetFraction)
    private val velocityTracker: VelocityTracker = VelocityTracker()
    private var isDragging: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Pointer position at press time, used to measure slop before a drag starts.
     */
    private var dragOffset: MutableState<Offset> = mutableStateOf(Offset.Zero)

    private fun getSettledPage(): Int = settledPage.intValue
    private fun setSettledPage(page: Int) {
        settledPage.intValue = page
    }
    private fun getTargetPage(): Int = targetPage.intValue
    private fun setTargetPage(page: Int) {
        targetPage.intValue = page
    }
    private fun getPageOffset(): Float = pageOffset.floatValue
    private fun setPageOffset(offset: Float) {
        pageOffset.floatValue = offset
    }
    private fun getDragOffset(): Offset = dragOffset.value
    private fun setDragOffset(offset: Offset) {
        dragOffset.value = offset
    }
    private fun isDragging(): Boolean = isDragging.value
    private fun setDragging(dragging: Boolean) {
        isDragging.value = dragging
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        val change = pointerEvent.changes.getOrNull(0) ?: return
        when (pass) {
            PointerEventPass.Initial -> {
                val eventType = pointerEvent.type
                if (eventType == PointerEventType.Press) {
                    handleDragStart(change)
                } else if (eventType == PointerEventType.Move) {
                    if (isDragging()) {
                        handleDrag(change, bounds)
                        // Consuming in the Initial pass claims the move before descendants handle
                        // it once a drag is underway.
                        change.consume()
                    }
                }
            }
            PointerEventPass.Final -> {
                val eventType = pointerEvent.type
                if (eventType == PointerEventType.Move) {
                    // Dragging starts only when the offset from the press position passes touch
                    // slop on x and is larger than on y.
                    if (!isDragging() && !change.isConsumed) {
                        // Distance is measured from the press position, not from the previous
                        // event, so slop covers the whole gesture.
                        val dragOffset = change.position - getDragOffset()
                        if (abs(dragOffset.x) > viewConfiguration.scaledTouchSlop && abs(
                                dragOffset.x
                            ) > abs(
                                dragOffset.y
                            )
                        ) {
                            setDragging(true)
                            handleDrag(change, bounds)
                            change.consume()
                        }
                    }
                } else if (eventType == PointerEventType.Release) {
                    // Release always settles the pager, whether or not a drag began.
                    flingToPage()
                } else if (eventType == PointerEventType.Exit || eventType == PointerEventType.Unknown) {
                    setDragging(false)
                }
            }
            else -> {}
        }
    }

    private fun flingToPage() {
        val velocity = velocityTracker.calculateVelocity().x
        // If the drag already moved the pager off the settled page, a fling adds no further page
        // and the pager settles where it is.
        val currentPage = pagerState.currentPage
        // A fast enough fling moves one page against the fling direction, within the page range
        val calculateTargetPage = {
            val offset = if (getSettledPage() == currentPage && abs(velocity) > viewConfiguration.scaledMinimumFlingVelocity) {
                // Positive x velocity means the finger moved right, which gives the previous page:
                // on currentPage 2 with a velocity above the minimum the target is 1, while on
                // page 0 the result -1 falls back to 0.
                if (velocity > viewConfiguration.scaledMinimumFlingVelocity) -1 else 1
            } else {
                0
            }
            (currentPage + offset).let { page ->
                if (page >= pagerState.pageCount) currentPage else if (page < 0) currentPage else page
            }
        }

        val targetPage = calculateTargetPage()

        coroutineScope.launch {
            if (pagerState.currentPage != targetPage) {
                if (getTargetPage() != targetPage) {
                    setTargetPage(targetPage)
                }
            }
            // Offset 0 with a spring snaps the pager exactly onto the chosen page.
            pagerState.animateScrollToPage(targetPage, 0f, spring())
        }
    }

    private fun handleDrag(change: PointerInputChange, bounds: IntSize) {
        val dragDistance = change.positionChange().x
        val pageWidth = bounds.width
        // Converts the fraction to pixels, subtracts the move and converts back: width 1000,
        // offset 0.2 and a leftward move of -100 give (200 + 100) / 1000 = 0.3.
        setPageOffset(((getPageOffset() * pageWidth) - dragDistance) / pageWidth)

        val isLeftOverScroll = getPageOffset() < -.5f
        val isRightOverScroll = getPageOffset() > .5f
        // Crossing half a page picks the neighbour: -1 below -0.5 and 1 above 0.5.
        val deltaPage = if (isLeftOverScroll) -1 else if (isRightOverScroll) 1 else 0

        // Past half a page the neighbouring page becomes the target, kept within the page range
        var target = getSettledPage() + deltaPage

        target = if (target >= pagerState.pageCount) {
            getSettledPage()
        } else if (target < 0) {
            getSettledPage()
        } else {
            target
        }

        // Rebases the offset onto the target page, so settled page 3 with offset 0.6 targets page
        // 4 with offset -0.4; at the first or last page, an overscroll past half a page is pinned
        // to 0.
        val newPageOffset = when {
            target > getSettledPage() -> getPageOffset() - 1
            target < getSettledPage() -> getPageOffset() + 1
            target == 0 && isLeftOverScroll -> 0f
            target == pagerState.pageCount - 1 && isRightOverScroll -> 0f
            else -> getPageOffset()
        }

        coroutineScope.launch {
            if (getSettledPage() != target) {
                if (getTargetPage() != target) {
                    setTargetPage(target)
                }
            }
            // The scroll is immediate and not animated, so the pager follows the finger.
            pagerState.scrollToPage(target, newPageOffset)
        }
        // These samples feed the velocity that flingToPage reads on release.
        velocityTracker.addPointerInputChange(change)
    }

    private fun handleDragStart(change: PointerInputChange) {
        // Each press resets the drag and snapshots the pager, so a new gesture starts from a fresh
        // page, offset and velocity.
        setDragging(false)
        setDragOffset(change.position)
        setSettledPage(pagerState.currentPage)
        setPageOffset(pagerState.currentPageOffsetFraction)
        velocityTracker.resetTracking()
    }

    /**
     * When input is cancelled during a drag, the pager animates back to the page it currently
     * shows, with no offset.
     */
    override fun onCancelPointerInput() {
        if (isDragging()) {
            setDragging(false)
            val page = pagerState.currentPage
            coroutineScope.launch {
                pagerState.animateScrollToPage(page, 0f, spring())
            }
        }
    }
}
