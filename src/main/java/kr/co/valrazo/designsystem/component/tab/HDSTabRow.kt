package kr.co.valrazo.designsystem.component.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where one tab of an [HDSTabRow] sits: its left edge and width inside the row.
 */
data class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}

private enum class HDSTabRowSlot { Tabs, Divider, Indicator }

/**
 * A row of tabs that keep their own width, inset by [edgePadding] on both ends. [indicator] gets
 * the position of every tab and is laid out over the whole row (e.g. a sliding pill under the
 * selected tab), [divider] sits at the bottom. Tabs are drawn in [contentColor] unless they set
 * their own color.
 */
@Composable
fun HDSTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = LocalContentColor.current,
    edgePadding: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    Box(modifier = modifier.background(backgroundColor)) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            SubcomposeLayout { constraints ->
                val padding = edgePadding.roundToPx()
                val tabConstraints = Constraints(
                    minHeight = if (constraints.hasBoundedHeight) constraints.maxHeight else 0,
                    maxHeight = constraints.maxHeight,
                )
                val tabPlaceables = subcompose(HDSTabRowSlot.Tabs, tabs).map { it.measure(tabConstraints) }
                val tabsWidth = tabPlaceables.sumOf { it.width } + padding * 2
                val layoutWidth = if (constraints.hasBoundedWidth) {
                    tabsWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
                } else {
                    tabsWidth
                }
                val layoutHeight = if (constraints.hasBoundedHeight) {
                    constraints.maxHeight
                } else {
                    tabPlaceables.maxOfOrNull { it.height } ?: 0
                }

                val positions = mutableListOf<TabPosition>()
                var left = padding
                tabPlaceables.forEach {
                    positions += TabPosition(left.toDp(), it.width.toDp())
                    left += it.width
                }

                val dividerPlaceables = subcompose(HDSTabRowSlot.Divider, divider)
                    .map { it.measure(Constraints(minWidth = layoutWidth, maxWidth = layoutWidth)) }
                // Measured only while the selected index points at a tab.
                val indicatorPlaceables = if (selectedTabIndex in positions.indices) {
                    subcompose(HDSTabRowSlot.Indicator) { indicator(positions) }
                        .map { it.measure(Constraints.fixed(layoutWidth, layoutHeight)) }
                } else {
                    emptyList()
                }

                layout(layoutWidth, layoutHeight) {
                    indicatorPlaceables.forEach { it.placeRelative(0, 0) }
                    var x = padding
                    tabPlaceables.forEach {
                        it.placeRelative(x, (layoutHeight - it.height) / 2)
                        x += it.width
                    }
                    dividerPlaceables.forEach { it.placeRelative(0, layoutHeight - it.height) }
                }
            }
        }
    }
}
