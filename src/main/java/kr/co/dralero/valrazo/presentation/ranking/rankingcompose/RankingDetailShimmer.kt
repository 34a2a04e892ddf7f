/*
 * Draws a static shimmer skeleton for the ranking detail screen, shown while the real content
 * loads. RankingDetailShimmer stacks a categories section (a tab row, then a chip row) above a
 * products section (a date bar, three previews, a banner, then three more previews), all in one
 * vertically scrollable column. Every block uses the accompanist placeholder modifier with visible
 * fixed to true and a shimmer highlight. The color and highlightColor given at the top are passed
 * unchanged down to each block, so one pair of colors themes the whole skeleton. The two section
 * composables are internal so they can be placed on their own, while the leaf pieces stay private.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.res.ColorRes

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Loading placeholder of the ranking detail screen: the category tabs and chips
 * followed by the product list.
 */
@Composable
internal fun RankingDetailShimmer(
    color: Color = colorResource(id = ColorRes.gray9),
    highlightColor: Color = Color.White,
    productPaddingValues: PaddingValues = PaddingValues(start = 20.dp, end = 20.dp),
) {
    // The test tag lets UI tests find the skeleton, and the vertical scroll keeps the lower blocks
    // reachable when the stacked skeleton is taller than the screen.
    Column(
        modifier = Modifier
            .testTag("RankingDetailShimmer")
            .verticalScroll(rememberScrollState()),
    ) {
        // The categories section gets no productPaddingValues, so the tabs and chips keep only
        // their own FractionContentPadding inset.
        RankingDetailCategoriesShimmer(
            color = color,
            highlightColor = highlightColor,
        )

        // Only the product section gets the caller's padding, which defaults to 20dp per side
        // here, while RankingDetailProductsShimmer called on its own defaults to zero padding.
        RankingDetailProductsShimmer(
            color = color,
            highlightColor = highlightColor,
            paddingValues = productPaddingValues,
        )
    }
}

@Composable
internal fun RankingDetailCategoriesShimmer(
    color: Color = colorResource(id = ColorRes.gray9),
    highlightColor: Color = Color.White,
) {
    Column {
        Tabs(
            color = color,
            highlightColor = highlightColor
        )

        Chips(
            color = color,
            highlightColor = highlightColor
        )
    }
}

/**
 * The padding wraps the whole product column once, which is why each Preview below is given zero
 * start and end padding; giving both would double the horizontal inset.
 */
@Composable
internal fun RankingDetailProductsShimmer(
    color: Color = colorResource(id = ColorRes.gray9),
    highlightColor: Color = Color.White,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    Column(
        modifier = Modifier
            .padding(paddingValues = paddingValues),
    ) {
        Date(
            color = color,
            highlightColor = highlightColor
        )

        TopPreviews(
            color = color,
            highlightColor = highlightColor
        )

        Banner(
            color = color,
            highlightColor = highlightColor
        )

        BottomPreviews(
            color = color,
            highlightColor = highlightColor
        )
    }
}

@Composable
private fun Date(
    color: Color,
    highlightColor: Color,
) {
    // The outer box fills the width and aligns its content to CenterEnd, so the 120 by 12dp date
    // bar sits at the right edge, 8dp below the content above it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(width = 120.dp, height = 12.dp)
                .placeholder(
                    visible = true,
                    color = color,
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = highlightColor,
                    ),
                ),
        )
    }
}

@Composable
private fun TopPreviews(
    color: Color,
    highlightColor: Color,
) {
    // The three top rows start 11dp below the date bar and are spaced 2dp apart.
    Column(
        modifier = Modifier
            .padding(top = 11.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The row count is fixed at three and does not depend on any data.
        repeat(3) {
            Preview(
                color = color,
                highlightColor = highlightColor,
                paddingValues = PaddingValues(start = 0.dp, end = 0.dp),
            )
        }
    }
}

@Composable
private fun BottomPreviews(
    color: Color,
    highlightColor: Color,
) {
    // This is the same three-row layout as TopPreviews, but it starts 10dp below the banner and
    // each row carries a divider.
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        repeat(3) {
            // A Box, not a Column, holds each row so the divider is drawn over the bottom edge of
            // the preview and each row stays 111dp tall.
            Box {
                Preview(
                    color = color,
                    highlightColor = highlightColor,
                    paddingValues = PaddingValues(start = 0.dp, end = 0.dp),
                )

                // The divider is inset 20dp on top of the parent's padding, so with the default
                // product padding it ends 40dp from each screen edge.
                Divider(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                )
            }
        }
    }
}

@Composable
private fun Preview(
    color: Color,
    highlightColor: Color,
    paddingValues: PaddingValues,
) {
    // Each row is 111dp tall with its children centered vertically: a 30 by 53dp block, a 72dp
    // square, then a text column.
    Row(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
            .fillMaxWidth()
            .height(111.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(width = 30.dp, height = 53.dp)
                .placeholder(
                    visible = true,
                    color = color,
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = highlightColor,
                    ),
                ),
        )

        Box(
            modifier = Modifier
                .padding(start = 10.dp)
                .size(72.dp)
                .placeholder(
                    visible = true,
                    color = color,
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = highlightColor,
                    ),
                ),
        )

        // In a Row, fillMaxWidth takes only the width left after the two fixed boxes. For example,
        // on a 360dp screen with 20dp side padding, the row is 320dp and this column gets 320 − 30
        // − 10 − 72 − 10 = 198dp for its bars.
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(),
        ) {
            // The first two bars span the full column width and are 2dp apart, so together they
            // read as a two-line block.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .placeholder(
                        visible = true,
                        color = color,
                        shape = RoundedCornerShape(8.dp),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = highlightColor,
                        ),
                    ),
            )

            Box(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .height(12.dp)
                    .placeholder(
                        visible = true,
                        color = color,
                        shape = RoundedCornerShape(8.dp),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = highlightColor,
                        ),
                    ),
            )

            // This bar is half the column width, about 99dp in the 198dp example.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(fraction = 0.5f)
                    .height(12.dp)
                    .placeholder(
                        visible = true,
                        color = color,
                        shape = RoundedCornerShape(8.dp),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = highlightColor,
                        ),
                    ),
            )

            // This bar is 77 percent of the column width, about 152dp in the 198dp example, and
            // has a 10dp gap above it.
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(fraction = 0.77f)
                    .height(12.dp)
                    .placeholder(
                        visible = true,
                        color = color,
                        shape = RoundedCornerShape(8.dp),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = highlightColor,
                        ),
                    ),
            )
        }
    }
}

@Composable
private fun Tabs(
    color: Color,
    highlightColor: Color,
) {
    // The LazyRow is padded, but the Divider is a sibling in the Box, so the divider runs the full
    // width under the inset tabs.
    Box {
        // The row is 44dp tall and holds six 13dp squares spaced 24dp apart. Because it is a
        // LazyRow, it scrolls sideways instead of clipping if the squares do not fit.
        LazyRow(
            modifier = Modifier
                .padding(
                    start = FractionContentPadding.dp,
                    end = FractionContentPadding.dp,
                )
                .fillMaxWidth()
                .height(44.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(6) {
                Box(
                    modifier = Modifier
                        .size(13.dp)
                        .placeholder(
                            visible = true,
                            color = color,
                            shape = RoundedCornerShape(8.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = highlightColor,
                            ),
                        ),
                )
            }
        }

        // The divider uses the chip border color resource at 0.5dp instead of the placeholder
        // color, so it stays a plain static line rather than shimmering.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = colorResource(id = ColorRes.rank_category_chip_border),
            thickness = 0.5.dp
        )
    }
}

@Composable
private fun Chips(
    color: Color,
    highlightColor: Color,
) {
    // The chip row is 52dp tall with 8dp gaps and uses the same FractionContentPadding inset as
    // the tabs, so the two rows line up.
    LazyRow(
        modifier = Modifier
            .padding(
                start = FractionContentPadding.dp,
                end = FractionContentPadding.dp,
            )
            .fillMaxWidth()
            .height(52.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The item index `it` runs from 0 to 4, so the widths are 46, 47, 48, 49 and 50dp, and the
        // chips come out slightly different in size.
        items(5) {
            Box(
                modifier = Modifier
                    .height(26.dp)
                    .width((46.0f + it).dp)
                    .placeholder(
                        visible = true,
                        color = color,
                        shape = RoundedCornerShape(8.dp),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = highlightColor,
                        ),
                    )
            )
        }
    }
}

@Composable
private fun Banner(
    color: Color,
    highlightColor: Color,
) {
    // The banner is a full-width 48dp bar with a 38dp gap above it, separating the top previews
    // from the bottom ones.
    Box(
        modifier = Modifier
            .padding(top = 38.dp)
            .fillMaxWidth()
            .height(48.dp)
            .placeholder(
                visible = true,
                color = color,
                shape = RoundedCornerShape(8.dp),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = highlightColor,
                ),
            )
    )
}

/**
 * This is kept as a Float in dp units and converted with .dp where it is used. Tabs and Chips
 * share it so both rows get the same 20dp inset.
 */
private const val FractionContentPadding = 20.0f
