package kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One row of a grid: [columnCount] cells of equal width, each drawn by [content] with its column
 * index (a cell may draw nothing, e.g. in a short last row).
 */
@Composable
fun GridRow(
    columnCount: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable (Int) -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = horizontalArrangement) {
        repeat(columnCount) { columnIndex ->
            Box(modifier = Modifier.weight(1f)) {
                content(columnIndex)
            }
        }
    }
}
