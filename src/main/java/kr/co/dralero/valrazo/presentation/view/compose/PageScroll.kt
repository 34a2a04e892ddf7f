/*
 * Draws a thin horizontal track with a shorter bar inside that slides to show how far a pager has
 * scrolled. PageScroll builds the track and places PageScrollIndicator at its left edge. The
 * pageScrollIndicator modifier then moves that bar at placement time, using the pager's current
 * page plus its fractional offset. The bar can travel the track width minus its own width, so it
 * stays inside the track from the first page to the last.
 */
package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.ColorRes
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.math.roundToInt

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PageScroll(
    state: PagerState,
    modifier: Modifier = Modifier,
    pageScrollSize: Dp = 34.dp,
    indicatorSize: Dp = 15.dp,
) {
    // Alignment.CenterStart puts the bar at the left edge before any shift, so an offset of 0
    // means the first page.
    Box(
        modifier.width(pageScrollSize)
            .height(4.dp)
            .background(color = colorResource(id = ColorRes.gray11), shape = RoundedCornerShape(50)),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The bar is sized first, indicatorSize wide and as tall as the track, and the custom
        // modifier comes last so it only moves the already-sized bar.
        PageScrollIndicator(
            modifier = Modifier
                .width(indicatorSize)
                .fillMaxHeight()
                .pageScrollIndicator(state, pageScrollSize, indicatorSize),
        )
    }
}

@Composable
fun PageScrollIndicator(modifier: Modifier = Modifier) {
    // fillMaxWidth takes whatever width the caller's modifier allows, which is indicatorSize when
    // PageScroll creates it.
    Box(
        modifier
            .fillMaxWidth()
            .background(color = colorResource(id = ColorRes.gray4), shape = RoundedCornerShape(50)),
    )
}

// Shifts the indicator along the track in proportion to the pager's current position.
@OptIn(ExperimentalPagerApi::class)
fun Modifier.pageScrollIndicator(
    state: PagerState,
    pageScrollSize: Dp,
    indicatorSize: Dp,
) = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // With the defaults, 34 dp minus 15 dp leaves 19 dp of travel.
    val scrollRange = pageScrollSize - indicatorSize
    // For example, with 3 pages, on page 1 and halfway to page 2 (offset 0.5), the offset is 19 ×
    // 1.5 / 2 = 14.25 dp, then turned into pixels with the current density.
    val indicatorOffset = (
        scrollRange * (state.currentPage + state.currentPageOffset) /
            (state.pageCount - 1)
        ).toPx()
    // With a single page the division is 0 / 0 and gives NaN, which roundToInt rejects with an
    // exception, so the bar stays at 0 instead.
    val indicatorOffsetInt = if (indicatorOffset.isNaN()) 0 else indicatorOffset.roundToInt()
    // The reported size is the measured size, so shifting the bar never changes the space it
    // takes.
    layout(placeable.width, placeable.height) {
        // The bar moves only along x.
        placeable.place(indicatorOffsetInt, 0)
    }
}
