package kr.co.valrazo.designsystem.component.tooltip

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset

/**
 * Dismisses a shown tooltip when a touch starts outside its trigger, if the tooltip was asked to
 * (dismissOnClickOutside). Touches on the trigger are left to the trigger, which shows the tooltip.
 */
class TooltipListener(
    private val state: TooltipState,
    private val tooltipBox: HDSTooltipFrameLayout,
    private val dismissOnClickOutside: Boolean
) {
    fun onTouchEvent(event: MotionEvent) {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return
        if (!state.visible || !dismissOnClickOutside) return

        // Event coordinates are relative to the tooltip layer; the bounds are in window coordinates.
        val location = IntArray(2)
        tooltipBox.getLocationInWindow(location)
        val x = location[0] + event.x
        val y = location[1] + event.y

        if (!state.triggerBounds.contains(Offset(x, y))) {
            state.dismiss()
        }
    }
}
