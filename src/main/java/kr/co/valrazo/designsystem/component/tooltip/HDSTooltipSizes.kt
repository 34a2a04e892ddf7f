/*
 * Holds a tooltip's spacing values and turns them into Compose PaddingValues. Both gap methods map
 * a GridPosition to padding on the one edge opposite the named side: Top positions pad the bottom
 * and Left positions pad the end. One method uses the arrow height from TooltipArrowShape and the
 * other uses tooltipGap. getContentPadding does not depend on position.
 */
package kr.co.valrazo.designsystem.component.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.layout.GridPosition

data class HDSTooltipSizes(
    val tooltipGap: Dp = 4.dp,
    val tooltipVerticalPadding: Dp = 4.dp,
    val tooltipHorizontalPadding: Dp = 8.dp,
) {
    /**
     * The when has no else branch, so it must cover every GridPosition case. A newly added case
     * will not compile until it is mapped here and in getTooltipGapPadding.
     */
    fun getThemeGapPadding(direction: GridPosition): PaddingValues {
        return when (direction) {
            GridPosition.TopLeft,
            GridPosition.Top,
            GridPosition.TopRight
            -> PaddingValues(bottom = TooltipArrowShape.getArrowHeight())

            // Start and end follow layout direction, so in a right-to-left layout this padding
            // lands on the physical right edge.
            GridPosition.RightTop,
            GridPosition.Right,
            GridPosition.RightBottom
            -> PaddingValues(start = TooltipArrowShape.getArrowHeight())

            GridPosition.LeftTop,
            GridPosition.Left,
            GridPosition.LeftBottom
            -> PaddingValues(end = TooltipArrowShape.getArrowHeight())

            GridPosition.BottomLeft,
            GridPosition.Bottom,
            GridPosition.BottomRight
            -> PaddingValues(top = TooltipArrowShape.getArrowHeight())
        }
    }

    /**
     * Uses the same side mapping as getThemeGapPadding, but the size is tooltipGap, which defaults
     * to 4.dp.
     */
    fun getTooltipGapPadding(direction: GridPosition): PaddingValues {
        return when (direction) {
            GridPosition.TopLeft,
            GridPosition.Top,
            GridPosition.TopRight
            -> PaddingValues(bottom = tooltipGap)

            GridPosition.RightTop,
            GridPosition.Right,
            GridPosition.RightBottom
            -> PaddingValues(start = tooltipGap)

            GridPosition.LeftTop,
            GridPosition.Left,
            GridPosition.LeftBottom
            -> PaddingValues(end = tooltipGap)

            GridPosition.BottomLeft,
            GridPosition.Bottom,
            GridPosition.BottomRight
            -> PaddingValues(top = tooltipGap)
        }
    }

    /**
     * The padding is symmetric; with the defaults it is 8.dp on the left and right and 4.dp on the
     * top and bottom.
     */
    fun getContentPadding() = PaddingValues(horizontal = tooltipHorizontalPadding, vertical = tooltipVerticalPadding)
}
