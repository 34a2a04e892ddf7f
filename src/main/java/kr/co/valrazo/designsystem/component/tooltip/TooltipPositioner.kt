/*
 * Computes a tooltip's offset in whole pixels relative to the box containing it, so the tooltip
 * sits beside, above or below an anchor rectangle. Both methods start from the anchor's top-left
 * in the container's coordinates and adjust one axis per call, following the same direction rules.
 * For corner directions, a Relative anchor aligns the tooltip's edge with the anchor's edge. Any
 * other Position aligns that edge near the anchor's centre, backed off by arrowOffset.
 */
package kr.co.valrazo.designsystem.component.tooltip

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import app.model.layout.GridPosition

object TooltipPositioner {

    fun calculateXOffset(
        direction: GridPosition,
        anchor: TooltipState.Position,
        anchorPosition: Rect,
        tooltipBoxPosition: Rect,
        tooltipSize: IntSize,
        arrowOffset: Int,
    ): Int {
        val tooltipWidth : Int = tooltipSize.width
        val anchorWidth:Float  = anchorPosition.width
        // right is the anchor's right edge in container coordinates; Right variants start the
        // tooltip there so its left edge touches the anchor.
        val right:Float  = anchorPosition.right - tooltipBoxPosition.left
        var x:Float  = anchorPosition.left - tooltipBoxPosition.left
        when (direction) {
            // Subtracting the full tooltip width puts the tooltip's right edge on the anchor's
            // left edge.
            GridPosition.Left,
            GridPosition.LeftTop,
            GridPosition.LeftBottom,
            -> x -= tooltipWidth

            GridPosition.Right,
            GridPosition.RightTop,
            GridPosition.RightBottom,
            -> x = right

            // With the anchor at left 100, width 40 and arrowOffset 8, a non-Relative TopLeft
            // gives x = 100 + 20 - 8 = 112.
            GridPosition.TopLeft,
            GridPosition.BottomLeft,
            -> {
                if (anchor != TooltipState.Position.Relative) {
                    x += anchorWidth / 2
                    x -= arrowOffset
                }
            }

            GridPosition.TopRight,
            GridPosition.BottomRight,
            -> {
                if (anchor == TooltipState.Position.Relative) {
                    x = right - tooltipWidth
                } else {
                    // Mirror of the left case: the right edge lands at anchor centre plus
                    // arrowOffset; the same anchor with tooltip width 120 gives 140 - 120 - 20 + 8
                    // = 8.
                    x = right - tooltipWidth - anchorWidth / 2 + arrowOffset
                }
            }

            // Centres horizontally; a 120 px tooltip over a 40 px anchor at 100 gives x = 100 - 40
            // = 60.
            GridPosition.Top,
            GridPosition.Bottom,
            -> x += (anchorWidth - tooltipWidth) / 2
        }
        // toInt truncates toward zero, dropping any fractional pixel.
        return x.toInt()
    }

    /**
     * Vertical counterpart of calculateXOffset: side directions set the vertical alignment here,
     * Top variants lift the tooltip by its full height and Bottom variants start it at the
     * anchor's bottom.
     */
    fun calculateYOffset(
        direction: GridPosition,
        anchor: TooltipState.Position,
        anchorPosition: Rect,
        tooltipBoxPosition: Rect,
        tooltipSize: IntSize,
        arrowOffset: Int,
    ): Int {
        val tooltipHeight : Int = tooltipSize.height
        val anchorHeight: Float = anchorPosition.height
        val bottom:Float  = anchorPosition.bottom - tooltipBoxPosition.top
        var y: Float = anchorPosition.top - tooltipBoxPosition.top
        when (direction) {
            GridPosition.Left,
            GridPosition.Right,
            -> y += (anchorHeight - tooltipHeight) / 2

            GridPosition.LeftTop,
            GridPosition.RightTop,
            -> {
                if (anchor != TooltipState.Position.Relative) {
                    y += anchorHeight / 2
                    y -= arrowOffset
                }
            }

            GridPosition.LeftBottom,
            GridPosition.RightBottom,
            -> {
                if (anchor == TooltipState.Position.Relative) {
                    y = bottom - tooltipHeight
                } else {
                    y = bottom - tooltipHeight - anchorHeight / 2 + arrowOffset
                }
            }

            GridPosition.TopLeft,
            GridPosition.TopRight,
            GridPosition.Top,
            -> y -= tooltipHeight
            GridPosition.BottomLeft,
            GridPosition.BottomRight,
            GridPosition.Bottom,
            -> y = bottom
        }
        return y.toInt()
    }
}
