package kr.co.valrazo.designsystem.component.tooltip

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect

/**
 * Shown/hidden flag and the window bounds of the anchor and trigger a tooltip is placed against.
 * The bounds are written by [tooltipAnchor]/[tooltipTrigger]; HDSTooltip reads them while placing
 * the bubble.
 */
@Stable
class TooltipState(position: Position = Position.Center) {

    /**
     * Center lines the arrow up with the anchor's centre; Relative aligns the bubble's edge with
     * the anchor's edge.
     */
    enum class Position { Center, Relative }

    var position: Position by mutableStateOf(position)

    var visible: Boolean by mutableStateOf(false)
        private set

    var anchorBounds: Rect by mutableStateOf(Rect.Zero)

    var anchorVisibleBounds: Rect by mutableStateOf(Rect.Zero)

    var triggerBounds: Rect by mutableStateOf(Rect.Zero)

    fun show() {
        visible = true
    }

    fun dismiss() {
        visible = false
    }
}
