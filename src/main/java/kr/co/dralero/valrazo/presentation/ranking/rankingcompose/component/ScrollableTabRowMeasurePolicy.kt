/*
 * Measures a scrollable tab row through subcomposition. The tabs are measured first at their own
 * widths; those widths plus two edge paddings and the gaps set the row size. During placement, the
 * divider and the indicator are subcomposed and sized to that row, and the indicator receives the
 * tab positions collected as the tabs are placed. Finally, the positions go to
 * TabScrollController, which decides whether to scroll to the selected tab.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Lays out the tabs of a scrollable tab row side by side, [edgePadding] before the first and after
 * the last, [sidePadding] between two tabs; the divider goes along the bottom and the indicator
 * over the whole row, given the tab positions.
 */
class ScrollableTabRowMeasurePolicy(
    private val edgePadding: Dp,
    private val sidePadding: Dp,
    private val tabs: @Composable () -> Unit,
    private val divider: @Composable () -> Unit,
    private val scrollableTabData: TabScrollController,
    private val selectedTabIndex: Int,
    private val indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult = with(scope) {
        val padding = edgePadding.roundToPx()
        val gap = sidePadding.roundToPx()
        val tabConstraints = constraints.copy(minWidth = 0)
        val tabPlaceables = subcompose(TabSlot.Tabs, tabs).map { it.measure(tabConstraints) }

        // Example: three tabs of 60, 80 and 70 px, padding 16 and gap 8 give 32 + 16 + 210 = 258.
        // coerceAtLeast(0) keeps the gap term from going negative when there are no tabs.
        var layoutWidth = padding * 2 + gap * (tabPlaceables.size - 1).coerceAtLeast(0)
        var layoutHeight = 0
        tabPlaceables.forEach {
            layoutWidth += it.width
            layoutHeight = maxOf(layoutHeight, it.height)
        }

        layout(layoutWidth, layoutHeight) {
            val tabPositions = mutableListOf<TabPosition>()
            var left = padding
            tabPlaceables.forEach {
                it.placeRelative(left, 0)
                tabPositions.add(TabPosition(left = left.toDp(), width = it.width.toDp()))
                left += it.width + gap
            }

            // The divider is stretched to the full row width and aligned to the bottom edge.
            subcompose(TabSlot.Divider, divider).forEach {
                val placeable = it.measure(
                    constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
                )
                placeable.placeRelative(0, layoutHeight - placeable.height)
            }

            // Subcomposed inside placement because tabPositions is only filled there. The
            // indicator is fixed to the whole row so it can draw at any tab.
            subcompose(TabSlot.Indicator) { indicator(tabPositions) }.forEach {
                it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
            }

            // Runs on every placement pass; the controller itself skips a selection that has not
            // changed.
            scrollableTabData.onLaidOut(
                density = scope,
                edgeOffset = padding,
                tabPositions = tabPositions,
                selectedTab = selectedTabIndex
            )
        }
    }

    /**
     * Separate slot ids keep the three subcompositions apart within one measure pass.
     */
    private enum class TabSlot {
        Tabs,
        Divider,
        Indicator,
    }
}
