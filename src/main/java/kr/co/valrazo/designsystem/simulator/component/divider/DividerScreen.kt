/*
 * Shows a two-column grid of divider samples on a grid background. Three 100dp cells each center
 * one divider: thin horizontal, thick horizontal and thin vertical. Two rows that span the whole
 * grid width follow, with a thin and then a thick horizontal divider. The caller's modifier is
 * applied before the full-size and background modifiers.
 */
package kr.co.valrazo.designsystem.simulator.component.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import app.layout.LineWeight
import app.layout.Orientation
import kr.co.valrazo.designsystem.component.divider.HDSDivider

@Composable
fun DividerScreen(
    modifier: Modifier = Modifier,
) {
    // With two columns, the thin and thick horizontal cells fill the first row. The vertical cell
    // takes the first slot of the second row and leaves its other slot empty, and the spanning
    // items then start on new rows.
    val columnCount = 2
    // The 16dp content padding surrounds every item, spanning rows included.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier
            .fillMaxSize()
            .background(ValrazoColors.gridBackground()),
        contentPadding = PaddingValues(16.dp),
    ) {
        // Every sample cell has the same width, height and background, so only the divider's
        // weight and direction differ between cells.
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(ValrazoColors.cellBackground()),
                contentAlignment = Alignment.Center,
            ) {
                // The 16dp side inset keeps the horizontal line off the cell's left and right
                // edges.
                HDSDivider(
                    type = LineWeight.THIN,
                    direction = Orientation.HORIZONTAL,
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    ),
                )
            }
        }
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(ValrazoColors.cellBackground()),
                contentAlignment = Alignment.Center,
            ) {
                // This has the same layout as the first cell with the thick weight, so the two
                // weights can be compared side by side.
                HDSDivider(
                    type = LineWeight.THICK,
                    direction = Orientation.HORIZONTAL,
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    ),
                )
            }
        }
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(ValrazoColors.cellBackground()),
                contentAlignment = Alignment.Center,
            ) {
                // A vertical divider is inset top and bottom instead of at the sides.
                HDSDivider(
                    type = LineWeight.THIN,
                    direction = Orientation.VERTICAL,
                    modifier = Modifier.padding(
                        vertical = 16.dp,
                    ),
                )
            }
        }
        // Full-width rows spanning every column
        item(
            span = { GridItemSpan(maxLineSpan) },
        ) {
            // The plain Modifier gives this divider no inset of its own, unlike the cell samples.
            HDSDivider(
                type = LineWeight.THIN,
                direction = Orientation.HORIZONTAL,
                modifier = Modifier,
            )
        }
        item(
            span = { GridItemSpan(maxLineSpan) },
        ) {
            // This is the thick counterpart of the spanning thin row above.
            HDSDivider(
                type = LineWeight.THICK,
                direction = Orientation.HORIZONTAL,
                modifier = Modifier,
            )
        }
    }
}
