/*
 * Draws a horizontal scroll indicator: a rounded track with a shorter bar that slides along it
 * according to a scroll fraction, where 0 puts the bar at the left edge and 1 at the right. Each
 * overload turns its own scroll source (a plain float, a ScrollState, a LazyListState, or a
 * Compose or Accompanist pager state) into a lambda that returns that fraction. It then hands the
 * lambda to the lambda overload, which reads it only inside the bar's offset block, during
 * placement.
 */
package kr.co.valrazo.designsystem.component.carouselIndicator

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import colors.barColor
import colors.trackColor
import com.google.accompanist.pager.PagerState as AccompanistPagerState

/**
 * The bar can travel TrackWidth minus BarWidth, which is 17.dp.
 */
private val TrackWidth = 32.dp
/**
 * Used as the height of both the track and the bar.
 */
private val DotSpacing = 4.dp
private val BarWidth = 15.dp

@Composable
fun HDSCarouselIndicator(
    scrollPosition: Float,
    modifier: Modifier = Modifier,
) {
    HDSCarouselIndicator(modifier = modifier, scrollPosition = { scrollPosition })
}

@Composable
fun HDSCarouselIndicator(
    state: ScrollState,
    modifier: Modifier = Modifier,
) {
    // coerceAtLeast(1) keeps the division defined when the content cannot scroll. For example,
    // value 150 with maxValue 300 gives 0.5.
    HDSCarouselIndicator(
        modifier = modifier,
        scrollPosition = { state.value.toFloat() / state.maxValue.coerceAtLeast(1) },
    )
}

@Composable
fun HDSCarouselIndicator(
    state: LazyListState,
    modifier: Modifier = Modifier,
) {
    // Wrapping layoutInfo in derivedStateOf lets the lambda read it as state.
    val layoutInfo by remember { derivedStateOf { state.layoutInfo } }
    HDSCarouselIndicator(
        modifier = modifier,
        scrollPosition = {
            val firstItem = layoutInfo.visibleItemsInfo.firstOrNull()

            if (firstItem != null) {
                val itemSize = firstItem.size
                val itemIndex = firstItem.index
                val itemSpacing = layoutInfo.mainAxisItemSpacing
                val totalItemsCount = layoutInfo.totalItemsCount
                // Assumes every item has the size of the first visible one
                val estimatedScrollHeight = (
                        layoutInfo.beforeContentPadding + itemSize * totalItemsCount +
                                (totalItemsCount - 1) * itemSpacing +
                                layoutInfo.afterContentPadding - layoutInfo.viewportSize.width
                        ).coerceAtLeast(0)
                // For example, with item size 100, spacing 10, and the first visible item at index
                // 2 with offset -30, the estimated offset is 30 + 110 * 2 = 250 pixels.
                val estimatedScrollOffset = -firstItem.offset + (itemSize + itemSpacing) * itemIndex
                // A zero estimated scroll length means all content fits in the viewport, so the
                // bar stays at the start.
                if (estimatedScrollHeight != 0) (estimatedScrollOffset.toFloat() / estimatedScrollHeight) else 0f
            } else {
                0f
            }
        }
    )
}

@Composable
fun HDSCarouselIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
) {
    // Fewer than two pages leaves no range to divide by. For example, page 1 with a 0.5 offset
    // fraction out of 5 pages gives 1.5 / 4 = 0.375.
    HDSCarouselIndicator(
        modifier = modifier,
        scrollPosition = {
            if (state.pageCount < 2) {
                0f
            } else {
                (state.currentPage + state.currentPageOffsetFraction) / (state.pageCount - 1)
            }
        }
    )
}

@Composable
fun HDSCarouselIndicator(
    state: AccompanistPagerState,
    modifier: Modifier = Modifier,
) {
    HDSCarouselIndicator(
        modifier = modifier,
        scrollPosition = {
            if (state.pageCount < 2) {
                0f
            } else {
                (state.currentPage + state.currentPageOffset) / (state.pageCount - 1)
            }
        }
    )
}

@Composable
fun HDSCarouselIndicator(
    scrollPosition: () -> Float,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(TrackWidth)
            .height(DotSpacing)
            .background(color = trackColor, shape = RoundedCornerShape(50)),
    ) {
        // The bar's offset is 17.dp times the fraction, rounded to pixels, so 0.5 moves it about
        // 8.5dp.
        Box(
            modifier = Modifier
                .offset { IntOffset(x = ((TrackWidth - BarWidth) * scrollPosition()).roundToPx(), y = 0) }
                .width(BarWidth)
                .height(DotSpacing)
                .background(color = barColor, shape = RoundedCornerShape(50)),
        )
    }
}
