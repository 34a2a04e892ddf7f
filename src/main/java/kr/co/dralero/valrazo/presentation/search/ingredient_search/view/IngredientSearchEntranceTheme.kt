/*
 * Builds the theme section of the ingredient search entrance: a single theme tile, a grey
 * description row, and a wrapping grid of tiles. Themes measures the width it is given, builds a
 * horizontal arrangement from that width and the tile size, and lays out one Theme tile per entity
 * in a FlowRow capped at the arrangement's items per line. Each tile reports impressions through
 * trackImpression and clicks through clickable, and Themes turns those into the entity-level
 * callbacks. ThemeHeight is shared as both the image box size and the tile width.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import color.BackgroundLight
import app.ui.palette.TextColors
import images.PlaceholderImages
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import app.product4.IngredientThemeEntity
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

/**
 * Used both as the square size of a tile's image box and as the tile's width, so every grid column
 * is exactly this wide; Themes passes it as both size arguments to the arrangement.
 */
val ThemeHeight = 60.dp

/**
 * The side margin of the entrance sections, the same as the theme grid's content padding.
 */
val EntranceHorizontalPadding = 24.dp

@Composable
fun Theme(
    name: String,
    imageModel: Any,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onImpression: () -> Unit = {},
) {
    // Impression tracking and clicks are attached to the whole column, so the name text as well as
    // the image reacts to taps; the name is passed to trackImpression together with the callback.
    Column(
        modifier = modifier
            .width(ThemeHeight)
            .wrapContentHeight()
            .trackImpression(name) {
                onImpression()
            }
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 10dp padding inside the 60dp box leaves a 40dp square for the image, which
        // fillMaxSize then fills.
        Box(
            modifier = Modifier
                .size(ThemeHeight)
                .padding(10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The same thumbnail placeholder is shown while loading and on failure; the null
            // content description leaves the name text to describe the tile.
            ValraZoAsyncImage(
                model = imageModel,
                contentDescription = null,
                imageSize = ImageSize.ORIGINAL,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(PlaceholderImages.thumbnail),
                error = painterResource(PlaceholderImages.thumbnail),
            )
        }
        // With minLines and maxLines both 2, every tile is the same height whatever the name
        // length, so FlowRow rows line up; longer names are cut with an ellipsis.
        Text(
            text = name,
            modifier = Modifier.wrapContentSize(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = TypographyTokens.body4.toTextStyle(TextColors.primary),
        )
    }
}

@Composable
fun ThemeDescription(
    modifier: Modifier = Modifier,
) {
    // The first padding acts as an outer margin so the rounded background starts 24dp in, and the
    // last padding is the 12dp inner spacing; putting background first would paint it edge to
    // edge.
    Row(
        modifier = modifier
            .padding(horizontal = EntranceHorizontalPadding)
            .background(
                color = BackgroundLight,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.bullet),
            style = TypographyTokens.body4.toTextStyle(TextColors.secondary),
        )
        Text(
            text = stringResource(R.string.ingredient_search_entrance_recommend_themes_desc),
            style = TypographyTokens.body4.toTextStyle(TextColors.tertiary),
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Themes(
    themes: List<IngredientThemeEntity>,
    modifier: Modifier = Modifier,
    onThemeClick: (IngredientThemeEntity) -> Unit = {},
    sendThemClick: (IngredientThemeEntity) -> Unit = {},
    sendThemImpression: (IngredientThemeEntity) -> Unit = {},
) {
    // BoxWithConstraints exposes the incoming maximum width, which the arrangement needs in order
    // to size the row.
    BoxWithConstraints(modifier) {
        // Also applied as the FlowRow's horizontal padding below, so totalWidth matches the space
        // the items really get.
        val contentPadding = 24.dp
        // Width available to the row once the horizontal content padding is removed
        val totalWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() } - 2 * contentPadding
        // Example: a 360dp maximum width gives totalWidth 360 − 48 = 312dp. The arrangement's
        // maxItemsPerLine is also fed to FlowRow, so the row breaks where the arrangement expects.
        val horizontalArrangement = SpaceBetweenLikeGridArrangement(
            totalWidth,
            ThemeHeight,
            10.dp,
            ThemeHeight,
        )
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = contentPadding),
            horizontalArrangement = horizontalArrangement,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = horizontalArrangement.maxItemsPerLine,
        ) {
            // A click fires sendThemClick before onThemeClick; an impression fires only
            // sendThemImpression.
            themes.forEachIndexed { _, theme ->
                Theme(
                    name = theme.name,
                    imageModel = theme.imageUrl,
                    onClick = {
                        sendThemClick(theme)
                        onThemeClick(theme)
                    },
                    onImpression = {
                        sendThemImpression(theme)
                    },
                )
            }
        }
    }
}
