/*
 * Builds a Compose outline for a tooltip: a rounded rectangle body plus a small triangle on one
 * edge, chosen by a GridPosition. createOutline converts the fixed dp sizes to pixels with the
 * given density. It then shrinks the body along one axis by the arrow's depth and shifts the body
 * when the arrow sits on its left or top. Finally it appends the three triangle points to the same
 * path. Left variants put the arrow on the body's right edge, Right variants on its left, Top
 * variants on its bottom and Bottom variants on its top. The companion exposes the arrow
 * dimensions so layout code can reserve room for them.
 */
package kr.co.valrazo.designsystem.component.tooltip

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.translate
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.model.layout.GridPosition

internal class TooltipArrowShape(
    private val direction: GridPosition,
) : Shape {
    companion object {
        private val ArrowWidth = 6.dp

        private val ArrowHeight = 4.dp

        private val ArrowOffset = 8.dp

        private val BodyCornerRadius = 4.dp

        internal fun getArrowHeight(): Dp = ArrowHeight

        internal fun getArrowOffset(): Dp = ArrowOffset

        internal fun getArrowWidth(): Dp = ArrowWidth

        /**
         * Side arrows swap the two dimensions, so the 6dp base runs vertically and the 4dp depth
         * horizontally; the other directions keep width 6dp by height 4dp.
         */
        fun arrowSizeFor(direction: GridPosition): DpSize {
            return when (direction) {
                GridPosition.LeftTop,
                GridPosition.Left,
                GridPosition.LeftBottom,
                GridPosition.RightTop,
                GridPosition.Right,
                GridPosition.RightBottom,
                -> DpSize(getArrowHeight(), getArrowWidth())

                else -> DpSize(getArrowWidth(), getArrowHeight())
            }
        }
    }

    // Rounded body with a triangular arrow on the side given by direction.
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // arrowSize is already in pixels and already rotated for side arrows, so every later step
        // subtracts its width or height directly without checking orientation.
        val arrowSize: Size = computeArrowSize(direction, density)
        val trianglePoints: Triple<Offset, Offset, Offset> = computeTrianglePoints(
            direction,
            density,
            size,
            arrowSize,
        )
        // Holds the body's size: the full outline minus the arrow depth on the arrow's axis, full
        // width for Top and Bottom variants and full height for side ones.
        val bodyOffset: Size = computeBodyOffset(size, arrowSize)
        val cornerRadius = with(density) { BodyCornerRadius.toPx() }
        val offset = offsetForDirection(direction, arrowSize)
        // The body is laid out from the origin and then translated, so for Right and Bottom
        // variants it starts after the arrow strip instead of overlapping it.
        val bodyRect = RoundRect(
            Rect(0f, 0f, bodyOffset.width, bodyOffset.height),
            CornerRadius(cornerRadius),
        ).translate(offset)

        val path = Path()
        // The triangle is a separate closed subpath whose base lies on the body edge, so the
        // filled outline shows body and arrow as one shape.
        path.addRoundRect(bodyRect)
        path.moveTo(trianglePoints.first.x, trianglePoints.first.y)
        path.lineTo(trianglePoints.second.x, trianglePoints.second.y)
        path.lineTo(trianglePoints.third.x, trianglePoints.third.y)
        path.close()

        return Outline.Generic(path)
    }

    /**
     * Right and Bottom variants move the body by the arrow depth; Left and Top variants keep it at
     * the origin because their arrow lies past the body's right or bottom edge.
     */
    private fun offsetForDirection(
        direction: GridPosition,
        arrowSize: Size,
    ): Offset = when (direction) {
        GridPosition.RightTop,
        GridPosition.RightBottom,
        GridPosition.Right,
        -> Offset(arrowSize.width, 0f)

        GridPosition.Bottom,
        GridPosition.BottomLeft,
        GridPosition.BottomRight,
        -> Offset(0f, arrowSize.height)

        else -> Offset(0f, 0f)
    }

    private fun computeBodyOffset(
        size: Size,
        arrowSize: Size,
    ): Size = when (direction) {
        GridPosition.LeftTop,
        GridPosition.LeftBottom,
        GridPosition.Left,
        GridPosition.RightTop,
        GridPosition.RightBottom,
        GridPosition.Right,
        -> Size(size.width - arrowSize.width, size.height)

        else -> Size(size.width, size.height - arrowSize.height)
    }

    // Top-left corner of the arrow's bounding box.
    private fun computeArrowOffset(
        direction: GridPosition,
        density: Density,
        size: Size,
        arrowSize: Size,
    ): Offset {
        // Corner variants inset the arrow box by this 8dp from the matching corner, which is wider
        // than the 4dp corner rounding, so the arrow base stays on a straight edge.
        val arrowOffset: Float = with(density) { ArrowOffset.toPx() }
        // With a 100 by 40 px outline at density 1, Top gives x = 100/2 - 6/2 = 47, TopRight gives
        // 100 - 6 - 8 = 86, and Left gives 100 - 4 = 96.
        val arrowOffsetX: Float = when (direction) {
            GridPosition.LeftTop,
            GridPosition.LeftBottom,
            GridPosition.Left,
            -> size.width - arrowSize.width

            GridPosition.Bottom,
            GridPosition.Top,
            -> size.width / 2 - arrowSize.width / 2

            GridPosition.BottomLeft,
            GridPosition.TopLeft,
            -> arrowOffset

            GridPosition.BottomRight,
            GridPosition.TopRight,
            -> size.width - arrowSize.width - arrowOffset

            else -> 0f
        }
        // Top variants take the bottom strip, y = 40 - 4 = 36 for a 40 px outline; Bottom variants
        // take 0, the top strip the body was moved down to leave free.
        val arrowOffsetY: Float = when (direction) {
            GridPosition.LeftTop,
            GridPosition.RightTop,
            -> arrowOffset

            GridPosition.LeftBottom,
            GridPosition.RightBottom,
            -> size.height - arrowSize.height - arrowOffset

            GridPosition.Left,
            GridPosition.Right,
            -> size.height / 2 - arrowSize.height / 2

            GridPosition.Top,
            GridPosition.TopLeft,
            GridPosition.TopRight,
            -> size.height - arrowSize.height

            else -> 0f
        }
        return Offset(arrowOffsetX, arrowOffsetY)
    }

    /**
     * Side arrows come back as base corner, tip, base corner; Top and Bottom variants come back as
     * base corner, base corner, tip.
     */
    private fun computeTrianglePoints(
        direction: GridPosition,
        density: Density,
        size: Size,
        arrowSize: Size,
    ): Triple<Offset, Offset, Offset> {
        val arrowOffset: Offset = computeArrowOffset(
            direction,
            density,
            size,
            arrowSize,
        )
        // The first point is the arrow box's top-left for Left and Top variants and its
        // bottom-right otherwise, so the later points are reached by adding or subtracting the
        // arrow size.
        val arrowSecondPoint: Offset = when (direction) {
            GridPosition.LeftTop,
            GridPosition.LeftBottom,
            GridPosition.Left,
            GridPosition.Top,
            GridPosition.TopLeft,
            GridPosition.TopRight,
            -> {
                arrowOffset
            }

            else -> Offset(arrowOffset.x + arrowSize.width, arrowOffset.y + arrowSize.height)
        }
        // For Left with a 100 by 40 outline at density 1, the box is 4 by 6 at (96, 17), giving
        // (96, 17), tip (100, 20) and (96, 23).
        val arrowThirdPoint: Offset = when (direction) {
            GridPosition.LeftTop,
            GridPosition.LeftBottom,
            GridPosition.Left,
            -> Offset(
                arrowSecondPoint.x + arrowSize.width,
                arrowSecondPoint.y + arrowSize.height / 2,
            )

            GridPosition.RightTop,
            GridPosition.RightBottom,
            GridPosition.Right,
            -> Offset(
                arrowSecondPoint.x - arrowSize.width,
                arrowSecondPoint.y - arrowSize.height / 2,
            )

            GridPosition.Top,
            GridPosition.TopLeft,
            GridPosition.TopRight,
            -> Offset(arrowSecondPoint.x + arrowSize.width, arrowSecondPoint.y)

            else -> Offset(arrowSecondPoint.x - arrowSize.width, arrowSecondPoint.y)
        }
        // Top variants put the tip at the middle of the box's bottom edge, e.g. (47, 36), (53,
        // 36), tip (50, 40); Bottom variants put it at the middle of the box's top edge.
        val arrowFourthPoint: Offset = when (direction) {
            GridPosition.LeftTop,
            GridPosition.LeftBottom,
            GridPosition.Left,
            -> Offset(arrowSecondPoint.x, arrowSecondPoint.y + arrowSize.height)

            GridPosition.RightTop,
            GridPosition.RightBottom,
            GridPosition.Right,
            -> Offset(arrowSecondPoint.x, arrowSecondPoint.y - arrowSize.height)

            GridPosition.Top,
            GridPosition.TopLeft,
            GridPosition.TopRight,
            -> Offset(
                arrowSecondPoint.x + arrowSize.width / 2,
                arrowSecondPoint.y + arrowSize.height,
            )

            else -> Offset(
                arrowSecondPoint.x - arrowSize.width / 2,
                arrowSecondPoint.y - arrowSize.height,
            )
        }
        return Triple(arrowSecondPoint, arrowThirdPoint, arrowFourthPoint)
    }

    /**
     * Converts the rotated dp size to pixels with the outline's density, so the result is width by
     * height as drawn, not base by depth.
     */
    private fun computeArrowSize(
        direction: GridPosition,
        density: Density,
    ): Size {
        val size: DpSize = arrowSizeFor(direction)
        return with(density) {
            Size(
                size.width.toPx(),
                size.height.toPx(),
            )
        }
    }
}
