/*
 * Flows children into wrapping rows inside one custom Layout. Each child is measured once, then
 * placed at a running x until it would pass the maximum width. At that point x goes back to 0 and
 * y moves down by the row's tallest child plus the vertical gap.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit the width; [horizontalSpace] between two children of a row, [verticalSpace] between rows.
 */
@Composable
fun Grid(
    modifier: Modifier = Modifier,
    horizontalSpace: Dp = 0.dp,
    verticalSpace: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val hSpace = horizontalSpace.roundToPx()
        val vSpace = verticalSpace.roundToPx()
        // Minimums are dropped so that a child can stay narrower or shorter than a parent with a
        // fixed size.
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val maxWidth = constraints.maxWidth

        val positions = ArrayList<Pair<Int, Int>>(placeables.size)
        var x = 0
        var y = 0
        var rowHeight = 0
        var width = 0
        placeables.forEach { placeable ->
            if (x > 0 && x + placeable.width > maxWidth) {
                x = 0
                y += rowHeight + vSpace
                rowHeight = 0
            }
            positions.add(x to y)
            x += placeable.width
            // Width is taken before the gap is added, so a trailing gap never widens the layout.
            width = maxOf(width, x)
            x += hSpace
            rowHeight = maxOf(rowHeight, placeable.height)
        }
        // With no children the height is 0; otherwise it is the last row's top plus its height.
        val height = if (placeables.isEmpty()) 0 else y + rowHeight

        layout(
            width.coerceIn(constraints.minWidth, constraints.maxWidth),
            height.coerceIn(constraints.minHeight, constraints.maxHeight)
        ) {
            placeables.forEachIndexed { index, placeable ->
                val (px, py) = positions[index]
                placeable.placeRelative(px, py)
            }
        }
    }
}
