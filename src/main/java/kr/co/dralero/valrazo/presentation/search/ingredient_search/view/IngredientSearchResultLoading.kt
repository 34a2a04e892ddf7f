/*
 * Draws a placeholder list of grey rounded shapes that stands in for ingredient search results
 * while they load. The list stacks a 40 dp top gap, one short header bar and eight product rows.
 * Each row is a 96 dp square next to a column of three bars. Every shape is an empty Spacer with a
 * grey background painted in a rounded shape, so nothing in the list is interactive.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors

@Composable
internal fun IngredientSearchResultLoading(
    modifier: Modifier = Modifier,
) {
    // Scrolling is turned off, so the placeholder stays fixed in place while it is shown.
    LazyColumn(
        modifier = modifier,
        userScrollEnabled = false,
    ) {
        item {
            Spacer(Modifier.height(40.dp))
        }

        item {
            Skeleton(
                radius = 4.dp,
                modifier = Modifier
                    .padding(20.dp)
                    .width(100.dp)
                    .height(20.dp),
            )
        }

        // Emits eight identical rows. With 20 dp padding on every side, each row is at least 96 +
        // 40 = 136 dp tall. The text column also adds up to 40 + 4 + 20 + 4 + 28 = 96 dp, which
        // matches the height of the square.
        items(8) {
            IngredientSearchResultProductSkeleton()
        }
    }
}

@Composable
internal fun IngredientSearchResultProductSkeleton() {
    Row(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Skeleton(radius = 8.dp, modifier = Modifier.size(96.dp))

        // fillMaxWidth takes the width left over after the 96 dp square and the 8 dp gap, so the
        // first bar stretches to the end of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Skeleton(
                radius = 8.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
            )

            Skeleton(
                radius = 4.dp,
                modifier = Modifier
                    .width(100.dp)
                    .height(20.dp),
            )

            Skeleton(
                radius = 8.dp,
                modifier = Modifier
                    .width(140.dp)
                    .height(28.dp),
            )
        }
    }
}

/** Corner radius given in percent of the shape's size. */
@Composable
private fun Skeleton(
    radius: Int,
    modifier: Modifier = Modifier,
) {
    Spacer(
        modifier = modifier
            .background(
                color = ValrazoColors.coolGrey100,
                shape = RoundedCornerShape(radius),
            ),
    )
}

/**
 * Paints the modifier's area grey with corners of the given Dp radius. The Spacer has no content,
 * so its size comes only from the modifier the caller passes.
 */
@Composable
private fun Skeleton(
    radius: Dp,
    modifier: Modifier = Modifier,
) {
    Spacer(
        modifier = modifier
            .background(
                color = ValrazoColors.coolGrey100,
                shape = RoundedCornerShape(radius),
            ),
    )
}
