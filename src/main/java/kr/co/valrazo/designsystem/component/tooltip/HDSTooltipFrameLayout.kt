package kr.co.valrazo.designsystem.component.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The layer tooltips are added to (HDSTooltipBoxProvider or a layout's tooltip container). It
 * lets every touch through to the views below and reports each one to the tooltips it holds.
 */
class HDSTooltipFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listeners = mutableListOf<TooltipListener>()

    fun addListener(listener: TooltipListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TooltipListener) {
        listeners.remove(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A listener may remove itself while handling the event.
        listeners.toList().forEach { it.onTouchEvent(ev) }
        return super.dispatchTouchEvent(ev)
    }
}
