/*
 * Draws a non-scrolling three-column grid of text tabs, where 1 dp gaps let the divider-coloured
 * grid background show through as lines. The tab list is padded with disabled placeholder cells to
 * fill out the last row. The grid height is computed from the row count, and each real cell passes
 * its position in the original list to onClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.LineColors
import app.ui.palette.TextColors
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun GridTapGroup(
    tabs: List<GridTabItem>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = {},
) {
    // Must match the 44.dp in tabClickableModifier, because the grid height below is built from
    // this value and scrolling is off, so a mismatch would clip cells or leave empty space.
    val tabHeight = 44
    val tabPadding = 1f

    // Pad with placeholders so every row holds three cells.
    val tabItems = tabs.toMutableList().apply {
        // For example, 7 tabs leave a remainder of 1, so two placeholders are added and the 9
        // cells form 3 rows; an empty list stays empty.
        val reminder = size % 3

        if (reminder > 0) {
            repeat(3 - reminder) {
                add(GridTabItem.GridTabItemPlaceholder)
            }
        }
    }
    // Height is rows times 44 plus rows times 1, which covers the 1 dp top padding and the 1 dp
    // gaps between rows; 9 cells give 3 × 44 + 3 × 1 = 135 dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier
            .background(LineColors.divider)
            .height(Dp((tabItems.size / 3 * tabHeight) + (tabItems.size / 3 * tabPadding))),
        verticalArrangement = Arrangement.spacedBy(Dp(tabPadding)),
        horizontalArrangement = Arrangement.spacedBy(Dp(tabPadding)),
        contentPadding = PaddingValues(top = Dp(tabPadding)),
        userScrollEnabled = false
    ) {
        // Each cell is looked up with indexOf in the unpadded tabs list, so placeholders get -1
        // and a data item gets the position of its first equal entry; that index is compared with
        // selectedIndex and passed to onClick.
        items(
            items = tabItems
        ) { grid ->
            val index = tabs.indexOf(grid)

            when (grid) {
                is GridTabItem.GridTabItemData -> {
                    GridTabGroupColumn(
                        text = grid.text,
                        isSelected = index == selectedIndex,
                        onClick = { onClick(index) }
                    )
                }

                // A disabled white cell of the same size keeps the grid lines of the last row
                // without adding a clickable target.
                GridTabItem.GridTabItemPlaceholder -> Tab(
                    modifier = Modifier.tabClickableModifier(),
                    enabled = false,
                    selected = false,
                    onClick = { },
                ) { }
            }
        }

    }
}

@Composable
private fun GridTabGroupColumn(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The background and click area come before the padding, so they cover the whole cell and only
    // the grid gaps show the divider colour.
    Box(
        modifier = modifier.tabClickableModifier()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 11.dp),
        contentAlignment = Alignment.Center
    ) {
        // Selection changes both the typography token and the colour; one line with ellipsis keeps
        // long labels within the fixed 44 dp cell height.
        Text(
            text = text,
            style = (if (isSelected) TypographyTokens.b2Selected else TypographyTokens.b2Default).toTextStyle(),
            color = if (isSelected) TextColors.primary else TextColors.tertiary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}


/**
 * Shared by real and placeholder cells so every cell has the same full width, 44 dp height and
 * white fill.
 */
fun Modifier.tabClickableModifier(): Modifier = this
    .fillMaxWidth()
    .height(44.dp)
    .background(Color.White)
