/*
 * A WebView that acts as a vertical nested-scrolling child: it tracks drags itself and offers each
 * drag delta to a nested scrolling parent before and after its own content takes its share. On
 * release it hands a fling to the parent or to WebView's flingScroll. onInterceptTouchEvent
 * decides when a gesture becomes a drag, and onTouchEvent dispatches the scroll and fling. Both
 * reset gesture state on down and share lastMotionX/Y, the accumulated deltas, isHorizontalDrag
 * and nestedOffsetY. The content itself still scrolls through WebView's own touch handling.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebView
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.NestedScrollingChild2

open class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle), NestedScrollingChild2 {

    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Output arrays reused on every dispatch; index 1 holds the y value, the view's shift in the
     * window for scrollOffset and the parent's consumed distance for scrollConsumed.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    /**
     * Total distance the parent has shifted this view in the window during the current gesture;
     * added to event copies so the velocity tracker sees steady coordinates.
     */
    private var nestedOffsetY = 0
    private var lastMotionY = 0
    private var lastMotionX = 0
    private var velocityTracker: VelocityTracker? = null
    private var activePointerId = -1
    private var isBeingDragged = false
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private var accumulatedDeltaY = 0
    private var accumulatedDeltaX = 0
    private var isHorizontalDrag = false

    init {
        overScrollMode = OVER_SCROLL_NEVER
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        minFlingVelocity = vc.scaledMinimumFlingVelocity
        maxFlingVelocity = vc.scaledMaximumFlingVelocity
        isNestedScrollingEnabled = true
    }

    private fun flingScrollBy(vy: Int) {
        flingScroll(0, vy)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun resetVelocityTracker() {
        velocityTracker?.clear() ?: run { velocityTracker = VelocityTracker.obtain() }
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Largest scrollY the content allows; zero or negative when the page is no taller than the
     * view.
     */
    private fun getScrollRange(): Int {
        return computeVerticalScrollRange() - height
    }

    fun endTouch() {
        isBeingDragged = false
        recycleVelocityTracker()
        // 0: touch input type
        stopNestedScroll(0)
    }

    /**
     * canFling treats positive yvel as moving toward the content's end, so it is false at the top
     * with yvel <= 0 or at the end with yvel >= 0. The parent gets a pre-fling first; if it takes
     * it, nothing else runs. Otherwise it hears of the fling with canFling as consumed, and only
     * flingable content flings.
     */
    fun dispatchVerticalFling(yvel: Int) {
        val canFling = !(
            (scrollY <= 0 && yvel <= 0) ||
                (scrollY >= getScrollRange() && yvel >= 0)
            )
        if (!dispatchNestedPreFling(0f, yvel.toFloat())) {
            dispatchNestedFling(0f, yvel.toFloat(), canFling)
            if (canFling) flingScrollBy(yvel)
        }
    }

    override fun dispatchNestedFling(vx: Float, vy: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(vx, vy, consumed)

    override fun dispatchNestedPreFling(vx: Float, vy: Float): Boolean =
        childHelper.dispatchNestedPreFling(vx, vy)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offset: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offset, 0)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0)

    open fun startNestedScrollForType(axes: Int, type: Int): Boolean =
        childHelper.startNestedScroll(axes, type)

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean =
        childHelper.isNestedScrollingEnabled()

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    /**
     * With 0 returned here, the vertical-axis test in onInterceptTouchEvent's move branch always
     * passes, leaving touchSlop to decide.
     */
    override fun getNestedScrollAxes(): Int = 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE && isBeingDragged) return true
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                accumulatedDeltaY = 0
                accumulatedDeltaX = 0
                isHorizontalDrag = false
                lastMotionX = ev.x.toInt()
                lastMotionY = ev.y.toInt()
                activePointerId = ev.getPointerId(0)
                resetVelocityTracker()
                velocityTracker?.addMovement(ev)
                // A drag is assumed from the down unless scrollY is at most 0 and getScrollRange
                // is at most scrollY, for example a page no taller than the view sitting at
                // scrollY 0.
                isBeingDragged = scrollY > 0 || scrollY < getScrollRange()
                if (isBeingDragged) parent?.requestDisallowInterceptTouchEvent(true)
                // 2: vertical axis, 0: touch input type
                startNestedScrollForType(2, 0)
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = activePointerId.takeIf { it != -1 }?.let { ev.findPointerIndex(it) } ?: return isBeingDragged
                if (activePointerIndex == -1) return isBeingDragged
                val x = ev.getX(activePointerIndex).toInt()
                val y = ev.getY(activePointerIndex).toInt()
                // lastMotionY changes only when a drag starts, so dy is the total travel since the
                // down, positive when the finger moves up.
                val dy = lastMotionY - y

                lastMotionX = x

                // 2: vertical axis
                if ((dy > touchSlop || dy < -touchSlop) &&
                    (nestedScrollAxes and 2) == 0) {
                    // Passing touchSlop either way makes the gesture a drag and restarts the
                    // counters and nestedOffsetY from here.
                    accumulatedDeltaY = 0
                    accumulatedDeltaX = 0
                    isHorizontalDrag = false
                    isBeingDragged = true
                    lastMotionY = y
                    ensureVelocityTracker()
                    velocityTracker?.addMovement(ev)
                    nestedOffsetY = 0
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
                activePointerId = -1
                recycleVelocityTracker()
                stopNestedScroll()
            }
        }
        return super.onInterceptTouchEvent(ev) || isBeingDragged
    }

    private val Int.absoluteValue: Int get() = if (this < 0) -this else this

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        ensureVelocityTracker()

        // The copy, offset by nestedOffsetY, feeds only the velocity tracker while WebView gets
        // the unchanged ev; every exit path recycles it.
        val mv = MotionEvent.obtain(ev)
        val action = ev.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0
        }
        mv.offsetLocation(0f, nestedOffsetY.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                accumulatedDeltaY = 0
                accumulatedDeltaX = 0
                isHorizontalDrag = false
                lastMotionX = ev.x.toInt()
                lastMotionY = ev.y.toInt()
                activePointerId = ev.getPointerId(0)
                isBeingDragged = scrollY > 0 || scrollY < getScrollRange()
                if (isBeingDragged) parent?.requestDisallowInterceptTouchEvent(true)
                // 2: vertical axis, 0: touch input type
                startNestedScrollForType(2, 0)
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = if (activePointerId == -1 || ev.findPointerIndex(activePointerId) == -1) {
                    velocityTracker?.addMovement(mv)
                    mv.recycle()
                    return super.onTouchEvent(ev)
                } else ev.findPointerIndex(activePointerId)

                val x = ev.getX(activePointerIndex).toInt()
                val dx = lastMotionX - x
                accumulatedDeltaX += dx
                lastMotionX = x

                // Latches for the rest of the gesture once horizontal travel passes touchSlop
                // while vertical travel stays under it; with touchSlop 16, accumulated x 20 and y
                // 5 make it horizontal. From then on, no deltas go to the parent.
                if (isHorizontalDrag || (accumulatedDeltaY.absoluteValue < touchSlop && accumulatedDeltaX.absoluteValue > touchSlop)) {
                    isHorizontalDrag = true
                }

                val y = ev.getY(ev.findPointerIndex(activePointerId)).toInt()
                var deltaY = lastMotionY - y

                // The parent may take part of deltaY first; its share is removed from deltaY, and
                // the view's window shift goes into the copy and nestedOffsetY.
                if (!isHorizontalDrag && dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    mv.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }

                parent?.requestDisallowInterceptTouchEvent(isBeingDragged)

                if (isBeingDragged) {
                    accumulatedDeltaY += deltaY
                    // Subtracting the window shift measures the next delta from the view's new
                    // position, so the parent moving the view is not counted as finger travel.
                    lastMotionY = y - scrollOffset[1]
                    val oldY = scrollY
                    // Estimates how much of deltaY the content can take within 0..getScrollRange
                    // and reports the rest as unconsumed. For example, scrollY 100, range 500 and
                    // deltaY 450 give 400 scrolled and 50 unconsumed.
                    val scrolledDeltaY = maxOf(0, minOf(oldY + deltaY, getScrollRange())) - oldY
                    val unconsumedY = deltaY - scrolledDeltaY

                    if (!isHorizontalDrag && dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset)) {
                        lastMotionY -= scrollOffset[1]
                        mv.offsetLocation(0f, scrollOffset[1].toFloat())
                        nestedOffsetY += scrollOffset[1]
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged) {
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val xvel = velocityTracker?.getXVelocity(activePointerId)?.toInt() ?: 0
                    val yvel = velocityTracker?.getYVelocity(activePointerId)?.toInt() ?: 0
                    // A fling is horizontal when x speed beats both minFlingVelocity and y speed.
                    // yvel is negated because an upward finger gives negative velocity; xvel 500,
                    // yvel -2000 and a minimum of 100 give dispatchVerticalFling(2000).
                    val isHorizontalFling = xvel.absoluteValue > minFlingVelocity && xvel.absoluteValue > yvel.absoluteValue
                    if (yvel.absoluteValue > minFlingVelocity && !isHorizontalFling) {
                        dispatchVerticalFling(-yvel)
                    }
                }
                activePointerId = -1
                // endTouch recycles and nulls the tracker, so the addMovement below does nothing
                // for this event.
                endTouch()
            }
        }
        velocityTracker?.addMovement(mv)
        mv.recycle()
        return super.onTouchEvent(ev) || isBeingDragged
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Lets ancestors intercept only after a horizontal scroll was clamped while vertical
        // travel stayed under touchSlop, so they can take a sideways swipe; any other over-scroll
        // keeps them out.
        val canRequest = clampedX && accumulatedDeltaY.absoluteValue < touchSlop
        parent?.requestDisallowInterceptTouchEvent(!canRequest)
    }

    // NestedScrollingChild2 members the helper answers.
    override fun startNestedScroll(axes: Int, type: Int): Boolean = childHelper.startNestedScroll(axes, type)

    override fun hasNestedScrollingParent(type: Int): Boolean = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
}
