/*
 * Draws a horizontal gauge of pieces on one Canvas and fills them left to right up to current. The
 * composable first checks its sizes. It then works out the total width from the piece count, and
 * for each piece paints the track shape in the background color. Where units remain for that
 * piece, it blends a filled rectangle onto the shape. The fill depends on the offscreen layer, so
 * its blend only sees the pieces already drawn in this bar.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.GageFilledColor
import theme.GageTrackColor

@Composable
fun GageBar(

    max: Int, // Gage 전체 값, gageSegment의 배수여야 함
    current: Int, // 현재 Gage 값, 이 값만큼 gage가 채워짐

    modifier: Modifier = Modifier,
    gageSegment: Int = 1, // gage의 마디, 2로 지정하면 2개씩 한개의 gage로
    gageWidth: Dp = 12.dp,  // gage의 넓이
    gageHeight: Dp = 6.dp, // gage의 높이
    gageSpacing: Dp = 2.dp, // gage의 간극
    gageBarColor: Color = GageFilledColor, // current 만큼 채워진 gage부분 색상
    gageBackgroundColor: Color = GageTrackColor,
) {

    // Each end is drawn with a radius of half the height, so the width must be larger than that;
    // with the defaults, 6dp / 2 = 3dp is under 12dp.
    if (gageHeight / 2 >= gageWidth) throw IllegalArgumentException(
        "gage의 엣지가 반원으로 그려져야 하므로 gageWitdh 는 최소 gageHeight / 2 보다 커야 합니다"
    )

    if (!(max % gageSegment == 0)) throw IllegalArgumentException("max must be a multiple of gageSegment")


    // Number of drawn pieces; e.g. max 10 with gageSegment 2 gives 5.
    val segment = max / gageSegment
    // Spacing only falls between pieces, so with the defaults and 5 pieces the width is 12 × 5 + 2
    // × 4 = 68dp.
    val width = gageWidth * segment + gageSpacing * (segment - 1)
    // Offscreen compositing makes the SrcAtop fill below blend against this layer's pieces instead
    // of whatever lies behind the bar.
    val componentModifier = modifier
        .width(width)
        .height(gageHeight)
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)

    Canvas(componentModifier) {

        val gageWidthPx = gageWidth.toPx()
        // Width that one unit of current fills inside a piece; at gageSegment 2 each unit fills
        // half a piece.
        val gageUnit = gageWidthPx / gageSegment
        val gageHeightPx = gageHeight.toPx()
        val gageSpacingPx = gageSpacing.toPx()

        val perfectCornerRadius = gageHeightPx / 2

        val allGageCorner = CornerRadius(perfectCornerRadius)

        repeat(segment) { index ->

            val cgagePath = Path()

            val isFirst = index == 0
            val isLast = index == segment - 1

            val gageArea = Rect(
                Offset(
                    (gageWidthPx + gageSpacingPx) * index,
                    0f
                ),
                Size(gageWidthPx, gageHeightPx),
            )

            // Only the first piece rounds its left corners and only the last its right, so the
            // whole bar reads as one pill; with a single piece both apply.
            cgagePath.addRoundRect(
                RoundRect(
                    rect = gageArea,
                    topLeft = if (isFirst) allGageCorner else CornerRadius.Zero,
                    topRight = if (isLast) allGageCorner else CornerRadius.Zero,
                    bottomRight = if (isLast) allGageCorner else CornerRadius.Zero,
                    bottomLeft = if (isFirst) allGageCorner else CornerRadius.Zero,
                )
            )

            drawPath(
                path = cgagePath,
                color = gageBackgroundColor,
                blendMode = BlendMode.SrcOver
            )

            // Units left for this piece; e.g. current 3, gageSegment 2: piece 0 gets 3 and is
            // clamped to full width, piece 1 gets 1 and is half filled, piece 2 gets -1 and stays
            // unfilled.
            val remainGageUnit = current - gageSegment * index

            if (remainGageUnit > 0) {
                val cgagePath = Path()

                // A plain rectangle is enough because SrcAtop keeps only the pixels over the
                // track, so the rounded ends clip the fill.
                cgagePath.addRect(
                    Rect(
                        Offset(
                            (gageWidthPx + gageSpacingPx) * index,
                            0f
                        ),
                        Size(
                            (remainGageUnit * gageUnit).coerceAtMost(gageWidthPx),
                            gageHeightPx
                        )
                    )
                )

                drawPath(
                    path = cgagePath,
                    color = gageBarColor,
                    blendMode = BlendMode.SrcAtop
                )
            }

        }
    }
}
