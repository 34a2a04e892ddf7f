package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Holds a horizontal pager inside a vertical list (activity_lorlezo, valrazo_plus_banner_nested):
 * while a drag is more horizontal than vertical, the parents are asked not to take the touch
 * stream, so the pager swipes instead of the list scrolling. No caller calls a member of its own.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (e.x - initialX).absoluteValue
                val dy = (e.y - initialY).absoluteValue
                if (dx > touchSlop || dy > touchSlop) {
                    parent.requestDisallowInterceptTouchEvent(dx > dy)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
