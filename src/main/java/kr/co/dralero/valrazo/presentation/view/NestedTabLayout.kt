/*
 * A TabLayout that hands horizontal drag it cannot use to an enclosing nested-scrolling parent.
 * While the tab strip can still scroll in the drag direction, it keeps ancestors from intercepting
 * the touch stream. Once it reaches an edge, it lets them intercept again and dispatches the
 * movement as an unconsumed nested scroll. lastTouchX is shared by onInterceptTouchEvent and
 * onTouchEvent: it is set on ACTION_DOWN and moved on each scrollable ACTION_MOVE. A touch-type
 * session begins on ACTION_DOWN and stops on ACTION_UP or ACTION_CANCEL.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.NestedScrollingChild2

import com.google.android.material.tabs.TabLayout

// 가로로 더 스크롤할 수 없을 때 남은 스크롤을 상위 뷰로 넘기는 TabLayout
class NestedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), NestedScrollingChild2 {
    private val nestedScrollHelper = NestedScrollingChildHelper(this)
    /**
     * Last touch X rounded to the nearest pixel, e.g. 12.6 becomes 13.
     */
    private var lastTouchX = 0

    /**
     * The helper is declared above this block because the setter called here uses it; moving the
     * property below init would leave it null during construction.
     */
    init {
        isNestedScrollingEnabled = true
    }

    /**
     * True only in MODE_SCROLLABLE with content wider than the view, e.g. range 900 and extent
     * 600; fixed mode always gives false.
     */
    fun isHorizontallyScrollable(): Boolean = tabMode == TabLayout.MODE_SCROLLABLE &&
            computeHorizontalScrollRange() > computeHorizontalScrollExtent()

    /**
     * Uses the helper overload that takes a consumed array, which receives how much the parents
     * used.
     */
    fun dispatchNestedScrollWithConsumed(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        nestedScrollHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
        )
    }

    fun beginNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollHelper.startNestedScroll(axes, type)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // Gating super makes a tab strip that cannot scroll report no horizontal scrolling in
        // either direction.
        return isHorizontallyScrollable() && super.canScrollHorizontally(direction)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollHelper.isNestedScrollingEnabled()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val superDo = super.onInterceptTouchEvent(event)
        // Only when super is not intercepting: on a press over a scrollable strip, ancestors are
        // told not to intercept, and the start X is recorded.
        if (!superDo && event.action == MotionEvent.ACTION_DOWN && isHorizontallyScrollable()) {
            parent.requestDisallowInterceptTouchEvent(true)
            lastTouchX = (event.x + 0.5f).toInt()
            beginNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH)
        }
        // Session start and stop also run here, so they happen even when a child tab ends up
        // handling the events.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> beginNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopNestedScroll(ViewCompat.TYPE_TOUCH)
        }
        return superDo
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val superDo = super.onTouchEvent(event)
        var selfDo = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = (event.x + 0.5f).toInt()
                beginNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> if (isHorizontallyScrollable()) {
                // dx is the previous X minus the current X, e.g. 100 − 80 = 20 when the finger
                // moves left; its sign is passed as the direction to canScrollHorizontally.
                val dx: Int = lastTouchX - (event.x + 0.5f).toInt()
                if (canScrollHorizontally(dx)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    // lastTouchX is updated in both branches, so every dx is measured from the
                    // previous move event.
                    lastTouchX = (event.x + 0.5f).toInt()
                    selfDo = true
                } else {
                    // 더 스크롤할 수 없으면 남은 이동량을 상위 뷰로 전달
                    parent.requestDisallowInterceptTouchEvent(false)
                    // At an edge, the whole dx is offered upward as unconsumed horizontal scroll,
                    // e.g. 20 px. The consumed result is not read.
                    dispatchNestedScrollWithConsumed(
                        0,
                        0,
                        dx,
                        0,
                        null,
                        ViewCompat.TYPE_TOUCH,
                        IntArray(2)
                    )
                    lastTouchX = (event.x + 0.5f).toInt()
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> stopNestedScroll(ViewCompat.TYPE_TOUCH)
        }
        // The event counts as handled if the tab strip's own handling or this scrolling logic took
        // it.
        return (superDo || selfDo)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled)
        // While nesting is on, edge overscroll effects are turned off, because movement past an
        // edge is passed to the parent instead.
        overScrollMode = if (enabled)
            View.OVER_SCROLL_NEVER
        else
            View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollHelper.stopNestedScroll(type)
    }

    // NestedScrollingChild2 members the helper answers.
    override fun startNestedScroll(axes: Int, type: Int): Boolean = nestedScrollHelper.startNestedScroll(axes, type)

    override fun hasNestedScrollingParent(type: Int): Boolean = nestedScrollHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean =
        nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean =
        nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
}
