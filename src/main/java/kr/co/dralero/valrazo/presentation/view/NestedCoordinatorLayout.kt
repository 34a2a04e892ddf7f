/*
 * A CoordinatorLayout that is both a nested-scrolling parent and a nested-scrolling child, so
 * scroll and fling events from its descendants are handled by its own behaviors and also passed on
 * to an enclosing nested-scrolling parent. A NestedScrollingChildHelper holds the upward session.
 * onStartNestedScroll opens that session alongside the normal parent handling, and
 * onStopNestedScroll closes both. Before a scroll, the outer parent is asked first and the
 * layout's behaviors get the remainder. After a scroll, the behaviors run first and the leftover
 * goes upward. Flings are offered to both sides.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.NestedScrollingChild2

// 자식에게서 받은 중첩 스크롤을 처리하면서 상위 뷰에도 다시 전달하는 CoordinatorLayout
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild2 {
    /**
     * Holds the nested-scrolling parent found by startNestedScroll for each input type; the
     * dispatch methods below reach a parent only after a session was begun here.
     */
    private val nestedScrollHelper = NestedScrollingChildHelper(this)

    init {
        // The helper's start and dispatch calls do nothing useful while nesting is disabled, so it
        // is switched on at construction.
        nestedScrollHelper.setNestedScrollingEnabled(true)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollHelper.isNestedScrollingEnabled()
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Both the behaviors and the outer parent always see the fling, because both values are
        // computed before combining; the result is true if either one consumed it.
        val superDo = super.onNestedFling(target, velocityX, velocityY, consumed)
        val selfDo = dispatchNestedFling(velocityX, velocityY, consumed)
        return selfDo or superDo
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val superDo = super.onNestedPreFling(target, velocityX, velocityY)
        val selfDo = dispatchNestedPreFling(velocityX, velocityY)
        return selfDo or superDo
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // 먼저 상위 뷰에 pre 스크롤을 전달하고 소비된 양을 반영
        val scrollOffset = IntArray(2)
        // With consumed starting at zero, take dy=30: if the outer parent takes 10, consumed[1]
        // becomes 10, the behaviors are offered 20, and if they take 5, consumed[1] ends at 15.
        dispatchNestedPreScroll(dx, dy, scrollOffset, null, type)
        consumed[0] += scrollOffset[0]
        consumed[1] += scrollOffset[1]
        // scrollOffset is reused as super's consumed output, so it must be cleared; otherwise the
        // parent's share would be counted twice.
        scrollOffset[0] = 0
        scrollOffset[1] = 0
        // 남은 스크롤을 super에 전달
        super.onNestedPreScroll(target, dx - consumed[0], dy - consumed[1], scrollOffset, type)
        consumed[0] += scrollOffset[0]
        consumed[1] += scrollOffset[1]
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // super 처리 중 target이 움직인 만큼을 소비되지 않은 양에 더해 상위 뷰로 전달
        val windowLocationBegin = IntArray(2)
        // Measures how far super's behaviors moved the target. For example, if the target's window
        // y goes from 200 to 188, the delta is -12, and that is added to dyUnconsumed before
        // forwarding.
        target.getLocationInWindow(windowLocationBegin)
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        val windowLocationEnd = IntArray(2)
        target.getLocationInWindow(windowLocationEnd)
        windowLocationEnd[0] -= windowLocationBegin[0]
        windowLocationEnd[1] -= windowLocationBegin[1]
        dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed + windowLocationEnd[0],
            dyUnconsumed + windowLocationEnd[1],
            null,
            type
        )
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // A new touch drag first stops any non-touch (fling) session on this view and on the
        // child, so a running fling does not keep scrolling under the finger.
        if (type == ViewCompat.TYPE_TOUCH) {
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            ViewCompat.stopNestedScroll(child, ViewCompat.TYPE_NON_TOUCH)
        }
        val superDo = super.onStartNestedScroll(child, target, axes, type)
        // The upward session starts whether or not super accepted, and the scroll is accepted if
        // either side wants it.
        val selfDo = beginNestedScroll(axes, type)
        return selfDo or superDo
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        // Ends the behaviors' handling and the upward session of the same type together.
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollHelper.stopNestedScroll(type)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    }

    fun beginNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollHelper.startNestedScroll(axes, type)
    }

    // NestedScrollingChild2 members the helper answers.
    override fun startNestedScroll(axes: Int, type: Int): Boolean = nestedScrollHelper.startNestedScroll(axes, type)

    override fun hasNestedScrollingParent(type: Int): Boolean = nestedScrollHelper.hasNestedScrollingParent(type)
}
