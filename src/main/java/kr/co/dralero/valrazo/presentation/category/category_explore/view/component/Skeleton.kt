/*
 * Builds the loading placeholders for the category explore screen out of boxes drawn with
 * Modifier.skeleton at fixed sizes. FullSkeleton stacks a tab strip, a switch-and-sort bar, a
 * filter chip row and a list, from top to bottom. The purchasable flag chooses between a
 * two-column grid of goods cards and a single-column list of product rows. A separate attribute
 * grid placeholder ends with a thick divider. None of the functions hold state.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import palette.DesignColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.util.skeleton
import kr.co.dralero.valrazo.presentation.view.compose.VerticalGrid
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import app.layout.LineWeight
import app.layout.Orientation
import app.ui.palette.DarkColorScheme
import app.ui.palette.ValrazoColors

/**
 * The column paints the screen background across the whole area, so the gaps between placeholder
 * blocks match the real screen.
 */
@Composable
fun FullSkeleton(
    purchasable: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(ValrazoColors.background())
    ) {
        ScrollTabSkeleton()
        SwitchAndSortSkeleton()
        FilterSkeleton()
        ListSkeleton(purchasable = purchasable)
    }
}

@Composable
fun ScrollTabSkeleton() {
    // Scrolling is turned off, so the placeholder strip stays still even when its items run past
    // the screen edge.
    LazyRow(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        userScrollEnabled = false
    ) {
        // Calling item inside repeat adds eight separate list items, the same result as the
        // items(5) call in FilterSkeleton.
        repeat(8) {
            item {
                Box(
                    modifier = Modifier.skeleton(32.dp, 24.dp, 8.dp)
                )
            }
        }
    }
}

@Composable
fun SwitchAndSortSkeleton() {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().background(ValrazoColors.background())
            .padding(top = 8.dp)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.padding(start = 20.dp).skeleton(48.dp, 24.dp, 8.dp))
        // The weighted spacer takes all the leftover width, so the second box sits at the trailing
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier.padding(end = 20.dp).skeleton(66.dp, 24.dp, 8.dp))
    }
}

@Composable
fun FilterSkeleton() {
    LazyRow(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false
    ) {
        items(5) {
            Box(modifier = Modifier.skeleton(80.dp, 28.dp, 8.dp))
        }
    }
}

@Composable
fun ListSkeleton(purchasable: Boolean) {
    // When purchasable is true, the goods grid is shown; when it is false, the product list is
    // shown.
    if (purchasable) GoodsListSkeleton() else ProductListSkeleton()
}

@Composable
private fun GoodsListSkeleton() {
    Column(modifier = Modifier) {
        // Four rows of two cards give eight goods placeholders, the same count as the eight
        // product rows.
        repeat(4) {
            GoodsRowSkeleton(isFirst = it == 0)
        }
    }
}

@Composable
private fun GoodsRowSkeleton(
    isFirst: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            // Extra top spacing above the first row only
            .then(if (isFirst) Modifier.padding(top = 10.dp) else Modifier)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Equal weights split the row width evenly after padding and the gap. For example, a 360dp
        // row minus 40dp of padding and a 16dp gap leaves 304dp, so each card is 152dp wide.
        GoodsItemSkeleton(modifier = Modifier.weight(1f))
        GoodsItemSkeleton(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun GoodsItemSkeleton(
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // aspectRatio(1f) comes after fillMaxWidth, so the image block is square at the card's
        // width, for example 152dp by 152dp.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).skeleton(8.dp))
        Box(modifier = Modifier.padding(top = 4.dp).skeleton(48.dp, 8.dp))
        Box(modifier = Modifier.padding(top = 4.dp).skeleton(60.dp, 20.dp, 4.dp))
        Box(modifier = Modifier.padding(top = 4.dp).skeleton(100.dp, 16.dp, 4.dp))
        Box(modifier = Modifier.padding(top = 4.dp).skeleton(24.dp, 8.dp))
    }
}

@Composable
private fun ProductListSkeleton() {
    Column(modifier = Modifier) {
        repeat(8) {
            // Only the row at index 0 gets the extra 10dp top padding, so the list starts lower
            // than the filter row above it.
            ProductItemSkeleton(isFirst = it == 0)
        }
    }
}

@Composable
private fun ProductItemSkeleton(
    isFirst: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(if (isFirst) Modifier.padding(top = 10.dp) else Modifier)
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        // The thumbnail keeps a fixed size, and the text column starts 8dp to its right.
        Box(modifier = Modifier.skeleton(96.dp, 96.dp, 8.dp))
        Column(
            modifier = Modifier.padding(start = 8.dp)
        ) {
            Box(modifier = Modifier.skeleton(40.dp, 8.dp))
            Box(modifier = Modifier.padding(top = 4.dp).skeleton(100.dp, 20.dp, 4.dp))
            Box(modifier = Modifier.padding(top = 4.dp).skeleton(140.dp, 28.dp, 8.dp))
        }
    }
}

@Composable
fun ProductAttributesSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // Three columns with three cells fill exactly one grid row. The 1dp dividers between cells
        // use the skeleton colour, so they blend in with the placeholders.
        VerticalGrid(
            modifier = Modifier.background(ValrazoColors.background()),
            columns = 3,
            dividerWidth = 1.dp,
            dividerColor = DesignColors.skeletonColor(),
            content = {
                // One row of placeholder cells, one per column.
                repeat(3) {
                    Box(
                        modifier = Modifier.skeleton(60.dp, 16.dp, 8.dp),
                    )
                }
            }
        )

        // The thick horizontal divider closes the attribute block below the grid.
        HDSDivider(
            type = LineWeight.THICK,
            direction = Orientation.HORIZONTAL
        )
    }
}
