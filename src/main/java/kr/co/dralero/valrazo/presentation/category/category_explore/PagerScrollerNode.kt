package kr.co.dralero.valrazo.presentation.category.category_explore

import a1.r_2
import android.view.ViewConfiguration
import androidx.compose.animation.core.j_2
import androidx.compose.foundation.pager.c0_2
import androidx.compose.runtime.b3_2
import androidx.compose.runtime.l3_2
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.y1_2
import androidx.compose.ui.input.pointer.n_2
import androidx.compose.ui.input.pointer.o_2
import androidx.compose.ui.input.pointer.p_2
import androidx.compose.ui.input.pointer.q_2
import androidx.compose.ui.input.pointer.y_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.node.r1_2
import g0.g_2
import kotlin.math.abs
import kotlinx.coroutines.launch
import n0.d_2
import n0.e_2

class PagerScrollerNode(
    var pagerState: c0_2,
    var viewConfiguration: ViewConfiguration
) : m_2(), r1_2 {

    private val settledPage: n1_2 = b3_2.a(pagerState.q())
    /**
     * Starts at -1, below any page index, so the first real target always differs from it.
     */
    private val targetPage: n1_2 = b3_2.a(-1)
    private val pageOffset: m1_2 = y1_2.a(pagerState.r())
    private val velocityTracker: d_2 = d_2()
    private var isDragging: q1_2<Boolean> = l3_2.i(false)
    private var dragOffset: q1_2<g_2> = l3_2.i(g_2.d(g_2.b.c()))

    private fun getSettledPage(): Int = settledPage.d()
    private fun setSettledPage(page: Int) = settledPage.f(page)
    private fun getTargetPage(): Int = targetPage.d()
    private fun setTargetPage(page: Int) = targetPage.f(page)
    private fun getPageOffset(): Float = pageOffset.a()
    private fun setPageOffset(offset: Float) = pageOffset.u(offset)
    private fun getDragOffset(): g_2 = dragOffset.getValue()
    private fun setDragOffset(offset: g_2) {
        dragOffset.setValue(offset)
    }
    private fun isDragging(): Boolean = isDragging.getValue()
    private fun setDragging(dragging: Boolean) {
        isDragging.setValue(dragging)
    }

    override fun e0(
        pointerEvent: n_2,
        pass: p_2,
        bounds: Long
    ) {
        // Only the first pointer change is read; an event with no changes is ignored.
        val change = pointerEvent.c().getOrNull(0) ?: return
        when (pass) {
            p_2.Initial -> {
                val eventType = pointerEvent.f()
                if (eventType == q_2.Companion.d()) {
                    handleDragStart(change)
                } else if (eventType == q_2.Companion.c()) {
                    if (isDragging()) {
                        handleDrag(change, bounds)
                        change.a()
                    }
                }
            }
            p_2.Final -> {
                val eventType = pointerEvent.f()
                if (eventType == q_2.Companion.c()) {
                    // Dragging starts only when the offset from the press position passes touch
                    // slop on g_2.m and is larger than on g_2.n.
                    if (!isDragging() && !change.p()) {
                        val dragOffset = g_2.q(change.h(), getDragOffset())
                        if (abs(g_2.m(dragOffset)) > viewConfiguration.scaledTouchSlop && abs(
                                g_2.m(
                                    dragOffset
                                )
                            ) > abs(
                                g_2.n(dragOffset)
                            )
                        ) {
                            setDragging(true)
                            handleDrag(change, bounds)
                            change.a()
                        }
                    }
                } else if (eventType == q_2.Companion.e()) {
                    flingToPage()
                } else if (eventType == q_2.Companion.b() || eventType == q_2.Companion.g()) {
                    // These event types end the drag without settling the pager onto a page.
                    setDragging(false)
                }
            }
        }
    }

    private fun flingToPage() {
        val velocity = a1.y_2.h(velocityTracker.b())
        val currentPage = pagerState.q()
        // A fast enough fling moves one page against the fling direction, within the page range
        val calculateTargetPage = {
            val offset = if (getSettledPage() == currentPage && abs(velocity) > viewConfiguration.scaledMinimumFlingVelocity) {
                if (velocity > viewConfiguration.scaledMinimumFlingVelocity) -1 else 1
            } else {
                0
            }
            (currentPage + offset).let { page ->
                if (page >= pagerState.A()) currentPage else if (page < 0) currentPage else page
            }
        }

        val targetPage = calculateTargetPage()

        J1().launch {
            if (pagerState.q() != targetPage) {
                if (getTargetPage() != targetPage) {
                    setTargetPage(targetPage)
                }
            }
            // Runs even when the target is unchanged, so the pager returns to offset 0 on its
            // page.
            pagerState.i(targetPage, 0f, j_2.l())
        }
    }

    private fun handleDrag(change: y_2, bounds: Long) {
        val dragDistance = g_2.m(o_2.g(change))
        val pageWidth = r_2.g(bounds)
        // Offset goes to pixels, takes the drag and comes back. Example: 0.2, width 1000, drag
        // -300 gives (200 + 300) / 1000 = 0.5.
        setPageOffset(((getPageOffset() * pageWidth) - dragDistance) / pageWidth)

        val isLeftOverScroll = getPageOffset() < -.5f
        val isRightOverScroll = getPageOffset() > .5f
        val deltaPage = if (isLeftOverScroll) -1 else if (isRightOverScroll) 1 else 0

        // Past half a page the neighbouring page becomes the target, kept within the page range
        var target = getSettledPage() + deltaPage

        target = if (target >= pagerState.A()) {
            getSettledPage()
        } else if (target < 0) {
            getSettledPage()
        } else {
            target
        }

        // A page change rebases the offset onto the new page, so 0.6 becomes -0.4 on the next
        // page. Overscroll at the first or last page clamps to 0.
        val newPageOffset = when {
            target > getSettledPage() -> getPageOffset() - 1
            target < getSettledPage() -> getPageOffset() + 1
            target == 0 && isLeftOverScroll -> 0f
            target == pagerState.A() - 1 && isRightOverScroll -> 0f
            else -> getPageOffset()
        }

        J1().launch {
            if (getSettledPage() != target) {
                if (getTargetPage() != target) {
                    setTargetPage(target)
                }
            }
            pagerState.T(target, newPageOffset)
        }
        e_2.c(velocityTracker, change)
    }

    private fun handleDragStart(change: y_2) {
        setDragging(false)
        setDragOffset(change.h())
        // The page and offset are captured at press, so later drag moves build on the pager
        // position at that moment.
        setSettledPage(pagerState.q())
        setPageOffset(pagerState.r())
        velocityTracker.f()
    }

    override fun Y0() {
        // Acts only mid-drag. The drag flag is cleared and the pager is moved to its current page
        // at offset 0.
        if (isDragging()) {
            setDragging(false)
            val page = pagerState.q()
            J1().launch {
                pagerState.i(page, 0f, j_2.l())
            }
        }
    }
}
