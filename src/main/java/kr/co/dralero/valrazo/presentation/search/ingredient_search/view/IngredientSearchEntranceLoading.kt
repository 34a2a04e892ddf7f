/*
 * Draws a static, scrollable placeholder layout of grey rounded blocks for the ingredient search
 * entrance while its content loads. The public composable stacks fixed-size bars, spacers and a
 * horizontal row of tiles. Every block is drawn by the private Skeleton helper, which only paints
 * a rounded background, so each block's size comes entirely from the modifier passed in.
 * ThemeSkeleton combines two Skeletons into one tile: a square with a caption bar under it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

/**
 * The caller's modifier goes on the outer Column and has vertical scrolling added, so the
 * placeholder can scroll when the screen is shorter than the stacked blocks.
 */
@Composable
fun IngredientSearchEntranceLoading(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(
            rememberScrollState()
        )
    ) {
        Spacer(SpacingSize.SPACING_20)

        // Skeleton appends its background after these modifiers, so the padding stays outside the
        // grey area: the drawn box is exactly 240 by 24 dp, inset from both edges.
        Skeleton(
            radius = 8.dp,
            modifier = Modifier
                .padding(horizontal = EntranceHorizontalPadding)
                .width(240.dp)
                .height(24.dp)
        )

        Spacer(SpacingSize.SPACING_16)

        Skeleton(
            radius = 8.dp,
            modifier = Modifier
                .padding(horizontal = EntranceHorizontalPadding)
                .fillMaxWidth()
                .height(136.dp)
        )

        Spacer(SpacingSize.SPACING_16)

        Skeleton(
            radius = 8.dp,
            modifier = Modifier
                .padding(horizontal = EntranceHorizontalPadding)
                .fillMaxWidth()
                .height(48.dp)
        )

        Spacer(SpacingSize.SPACING_32)

        Spacer(SpacingSize.SPACING_8)

        Skeleton(
            radius = 4.dp,
            modifier = Modifier
                .padding(horizontal = EntranceHorizontalPadding)
                .width(240.dp)
                .height(16.dp)
        )

        Spacer(SpacingSize.SPACING_16)

        // User scrolling is disabled so the placeholder row stays still. The horizontal inset is
        // content padding rather than modifier padding, so the first tile lines up with the bars
        // above it.
        LazyRow(
            userScrollEnabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = EntranceHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The ten tiles are composed lazily, so only the ones that fit in the visible width
            // are laid out.
            items(10) {
                ThemeSkeleton()
            }
        }

        Spacer(SpacingSize.SPACING_16)

        Spacer(SpacingSize.SPACING_8)

        Skeleton(
            radius = 4.dp,
            modifier = Modifier
                .padding(horizontal = EntranceHorizontalPadding)
                .width(240.dp)
                .height(16.dp)
        )

        Spacer(SpacingSize.SPACING_16)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
        }

        Spacer(SpacingSize.SPACING_48)
    }
}

/**
 * The radius rounds all four corners. The Box has no content, so without a size in the modifier it
 * measures zero and draws nothing.
 */
@Composable
private fun Skeleton(radius: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(
            color = ValrazoColors.background_skeleton,
            shape = RoundedCornerShape(radius)
        )
    )
}

/**
 * Both children take their width from ThemeHeight, so the square and its caption bar always share
 * one width. The tile's height is ThemeHeight plus the 4 dp gap plus 12 dp.
 */
@Composable
private fun ThemeSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .width(ThemeHeight)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Skeleton(
            radius = 8.dp,
            modifier = Modifier
                .size(ThemeHeight)
        )
        Skeleton(
            radius = 4.dp,
            modifier = Modifier
                .width(ThemeHeight)
                .height(12.dp)
        )
    }
}
