/*
 * Arranges the composed children in a fixed number of equal-width columns, filling row by row,
 * with optional divider lines between rows and between neighbouring cells. The content is
 * subcomposed twice: the first measurement finds each row's tallest child, and the second measures
 * every child of that row at exactly that height so cells line up. Dividers are subcomposed while
 * placing, each under its own slot key, as background-colored boxes that are as thick as the
 * divider width.
 */
package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt
import color.Palette

@Composable
fun VerticalGrid(
    columns: Int,
    modifier: Modifier = Modifier,
    dividerWidth: Dp = 0.dp,
    dividerColor: Color = Palette.DefaultHorizontalDividerColor,
    content: @Composable () -> Unit,
) {
    // A zero column count would divide by zero when computing the item width.
    require(columns > 0) { "Columns should be greater than 0" }

    val parentModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()

    SubcomposeLayout(modifier = parentModifier) { constraints ->
        val preMeasurables = subcompose(CategoryBottomSheetContent.PreItem, content)
        val listItemSize = preMeasurables.size
        val dividerWidthPx = dividerWidth.toPx().roundToInt()

        // Integer division drops the remainder, e.g. maxWidth 1000, 3 columns and a 4px divider
        // give (1000 - 8) / 3 = 330, leaving 2px unused at the right edge.
        val itemWidth =
            (constraints.maxWidth - (columns - 1) * dividerWidthPx) / columns

        val contentConstraints = constraints.copy(
            minWidth = itemWidth,
            maxWidth = itemWidth,
        )

        val prePlaceables = preMeasurables.map { it.measure(contentConstraints) }

        // Ceiling division, e.g. 7 items in 3 columns give (7 + 2) / 3 = 3 rows, the last holding
        // one item.
        val rowCount = (listItemSize + columns - 1) / columns

        // First pass: the tallest item of each row decides the row's height
        val itemHeights = Array(rowCount) { 0 }
        (0 until rowCount).forEach { rowIndex ->
            var rowHeight = 0
            (0 until columns).forEach { columnIndex ->
                val placeable = prePlaceables.getOrNull(rowIndex * columns + columnIndex)
                // Empty cells in a partial last row count as zero height.
                rowHeight = max(rowHeight, placeable?.height ?: 0)
            }
            itemHeights[rowIndex] = rowHeight
        }

        // Second pass: every item of a row is measured with the row's height
        val itemMeasurables = subcompose(CategoryBottomSheetContent.Item, content)
        // Placeables are added in item order, so a cell index (row * columns + column) maps
        // straight back to its placeable.
        val itemPlaceables: MutableList<Placeable> = ArrayList()
        (0 until rowCount).forEach { rowIndex ->
            val rowConstraints = contentConstraints.copy(
                minHeight = itemHeights[rowIndex],
                maxHeight = itemHeights[rowIndex],
            )
            (0 until columns).forEach { columnIndex ->
                itemMeasurables.getOrNull(rowIndex * columns + columnIndex)
                    ?.measure(rowConstraints)
                    ?.let { itemPlaceables.add(it) }
            }
        }

        // Row heights plus one divider between each pair of rows, e.g. rows of 50 and 60 with a
        // 4px divider give 114; with no items, rowCount - 1 is coerced to 0 so no divider is
        // counted, and the result is clamped into the incoming constraints.
        val totalHeight = (itemHeights.sum() +
                (rowCount - 1).coerceAtLeast(0) * dividerWidthPx)
                    .coerceAtLeast(constraints.minHeight)
                    .coerceAtMost(constraints.maxHeight)

        layout(constraints.maxWidth, totalHeight) {
            var yPosition = 0

            (0 until rowCount).forEach { rowIndex ->
                val itemHeight = itemHeights[rowIndex]
                var xPosition = 0

                if (rowIndex != 0) {
                    // The row index in the key gives each divider its own subcomposition slot; the
                    // first row gets no divider above it.
                    subcompose("HorizontalDivider$rowIndex") {
                        Box(modifier = Modifier.background(dividerColor))
                    }.forEach {
                        it.measure(Constraints.fixed(constraints.maxWidth, dividerWidthPx))
                            .place(0, yPosition)
                    }
                    yPosition += dividerWidthPx
                }

                repeat(columns) { columnIndex ->
                    val cellIndex = rowIndex * columns + columnIndex
                    if (cellIndex < itemPlaceables.size) {
                        itemPlaceables[cellIndex].place(xPosition, yPosition)

                        // The last column gets no divider; the others draw one just right of the
                        // item, as tall as the row.
                        if (columnIndex != columns - 1) {
                            subcompose("VerticalDivider$cellIndex") {
                                Box(modifier = Modifier.background(dividerColor))
                            }.forEach {
                                it.measure(Constraints.fixed(dividerWidthPx, itemHeight))
                                    .place(xPosition + itemWidth, yPosition)
                            }
                        }

                        // Advances past the item and the divider gap, matching the width
                        // subtracted when the item width was derived.
                        xPosition += itemWidth + dividerWidthPx
                    }
                }
                yPosition += itemHeight
            }
        }
    }
}
