package kr.co.valrazo.designsystem.component.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where one tab of a HighlightScrollableTabRow sits: its left edge and width inside the row.
 */
data class HighlightTabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}

/**
 * Indicator pieces for HighlightScrollableTabRow.
 */
object HighlightTabRowDefaults {

    /**
     * The underline of the selected tab: a bar of [height] in [color] as wide as the modifier
     * allows.
     */
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        height: Dp = 2.dp,
        color: Color = Color.Unspecified,
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .background(color),
        )
    }

    /**
     * Moves the indicator under [currentTabPosition] at the bottom of the row.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: HighlightTabPosition): Modifier =
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = currentTabPosition.left)
            .width(currentTabPosition.width)
}

private enum class HighlightTabRowSlot { Tabs, Highlights, Divider, Indicator }

/**
 * A scrollable tab row with a second slot of highlight labels: the n-th child of [highlightTabs]
 * is centred over the n-th child of [tabs]. Tabs keep their own width (at least [minTabWidth]),
 * [tabSpacing] apart, the row is inset by [edgePadding] on both ends and scrolls sideways; the
 * selected tab is scrolled into view when [selectedTabIndex] changes.
 */
@Composable
fun HighlightScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    edgePadding: Dp = 20.dp,
    minTabWidth: Dp = 24.dp,
    tabSpacing: Dp = 16.dp,
    indicator: @Composable (tabPositions: List<HighlightTabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    highlightTabs: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Filled by the last layout pass; read by the scroll effect below.
    val lastPositions = remember { mutableListOf<HighlightTabPosition>() }

    Box(
        modifier = modifier
            .background(backgroundColor)
            .clipToBounds()
            .horizontalScroll(scrollState),
    ) {
        SubcomposeLayout { constraints ->
            val padding = edgePadding.roundToPx()
            val tabConstraints = Constraints(
                minWidth = minTabWidth.roundToPx(),
                minHeight = if (constraints.hasBoundedHeight) constraints.maxHeight else 0,
                maxHeight = constraints.maxHeight,
            )
            val tabPlaceables = subcompose(HighlightTabRowSlot.Tabs, tabs).map { it.measure(tabConstraints) }
            val layoutHeight = if (constraints.hasBoundedHeight) {
                constraints.maxHeight
            } else {
                tabPlaceables.maxOfOrNull { it.height } ?: 0
            }
            val highlightPlaceables = subcompose(HighlightTabRowSlot.Highlights, highlightTabs)
                .map { it.measure(Constraints(maxHeight = layoutHeight)) }
            // Each tab takes the width of its text or of the highlight label centred over it,
            // whichever is wider, so neighbouring labels do not run into each other.
            val slotWidths = tabPlaceables.mapIndexed { index, tab -> maxOf(tab.width, highlightPlaceables.getOrNull(index)?.width ?: 0) }
            val gap = tabSpacing.roundToPx()
            val layoutWidth = slotWidths.sum() + gap * (slotWidths.size - 1).coerceAtLeast(0) + padding * 2

            val positions = mutableListOf<HighlightTabPosition>()
            var left = padding
            tabPlaceables.forEachIndexed { index, it ->
                positions += HighlightTabPosition((left + (slotWidths[index] - it.width) / 2).toDp(), it.width.toDp())
                left += slotWidths[index] + gap
            }
            lastPositions.clear()
            lastPositions.addAll(positions)

            val dividerPlaceables = subcompose(HighlightTabRowSlot.Divider, divider)
                .map { it.measure(Constraints(minWidth = layoutWidth, maxWidth = layoutWidth)) }
            val indicatorPlaceables = subcompose(HighlightTabRowSlot.Indicator) { indicator(positions) }
                .map { it.measure(Constraints.fixed(layoutWidth, layoutHeight)) }

            layout(layoutWidth, layoutHeight) {
                tabPlaceables.forEachIndexed { index, it ->
                    it.placeRelative(positions[index].left.roundToPx(), (layoutHeight - it.height) / 2)
                }
                highlightPlaceables.forEachIndexed { index, placeable ->
                    val tab = tabPlaceables.getOrNull(index) ?: return@forEachIndexed
                    val tabLeft = positions[index].left.roundToPx()
                    placeable.placeRelative(tabLeft + (tab.width - placeable.width) / 2, 0)
                }
                dividerPlaceables.forEach { it.placeRelative(0, layoutHeight - it.height) }
                indicatorPlaceables.forEach { it.placeRelative(0, 0) }
            }
        }
    }

    // Brings the selected tab to the middle of the visible part of the row, as far as it can go.
    LaunchedEffect(selectedTabIndex) {
        val position = lastPositions.getOrNull(selectedTabIndex) ?: return@LaunchedEffect
        with(density) {
            val viewport = scrollState.viewportSize
            val center = (position.left + position.width / 2).roundToPx()
            val target = (center - viewport / 2).coerceIn(0, scrollState.maxValue)
            scrollState.animateScrollTo(target)
        }
    }
}
