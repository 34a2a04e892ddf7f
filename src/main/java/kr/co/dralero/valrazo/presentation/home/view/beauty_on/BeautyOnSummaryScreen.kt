/*
 * Shows a fixed-height two-column grid of LorleZo entries, each as a rounded thumbnail above a
 * one-line collection name and a title of up to two lines. BeautyOnSummaryScreen reads the list
 * from its lambda and passes each entry, with its index, to BeautyOnItem. BeautyOnItem draws the
 * entry with BeautyOnThumbNail and two texts. Clicks send the entry to onItemClick, and
 * impressions send it to onItemImpression with its index; the screen hands both callbacks down
 * unchanged.
 */
package kr.co.dralero.valrazo.presentation.home.view.beauty_on

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.palette.TextColors
import gl.ImageResources
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import image2.ImageSize
import app.lorlezo.LorleZo

@Composable
public fun BeautyOnItem(
    index: Int,
    beautyOn: () -> LorleZo,
    onItemClick: (LorleZo) -> Unit,
    onItemImpression: (LorleZo, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // contentId is read once and handed to adImpression, while the impression and click lambdas
    // call beautyOn() again only when they run.
    val contentId = beautyOn().contentId
    Column(
        modifier = modifier
            // Reports the item together with its position once it has been shown
            .adImpression(contentId) { onItemImpression(beautyOn(), index) }
            .clickable { onItemClick(beautyOn()) }
    ) {
        // The thumbnail fills the column width at a fixed 107dp height, so every cell's image row
        // lines up whatever the source image size.
        BeautyOnThumbNail(
            beautyOn = { beautyOn() },
            modifier = Modifier.fillMaxWidth().height(107.dp)
        )
        Spacer(SpacingSize.SPACING_12)
        Text(
            text = beautyOn().collection,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTokens.SUB2_MEDIUM.toTextStyle(TextColors.primary)
        )
        Spacer(SpacingSize.SPACING_4)
        Text(
            text = beautyOn().title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TypographyTokens.SUB3_REGULAR.toTextStyle(TextColors.secondary)
        )
    }
}

@Composable
public fun BeautyOnSummaryScreen(
    beautyOns: () -> List<LorleZo>,
    onItemClick: (LorleZo) -> Unit,
    onItemImpression: (LorleZo, Int) -> Unit
) {
    // Two fixed columns fill row by row, so for example index 3 lands in the second row, right
    // column; the 394dp height bounds how much of the grid shows at once.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.height(394.dp),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each entry's position in this list is the index later passed to onItemImpression.
        val items = beautyOns()
        itemsIndexed(items) { index, item ->
            BeautyOnItem(index, { item }, onItemClick, onItemImpression)
        }
    }
}

@Composable
public fun BeautyOnThumbNail(beautyOn: () -> LorleZo, modifier: Modifier = Modifier) {
    // The same placeholder is used while loading and on error, and Crop fills the clipped
    // 8dp-rounded area without letterboxing.
    ValraZoAsyncImage(
        model = beautyOn().image,
        contentDescription = null,
        imageSize = ImageSize.M,
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        placeholder = painterResource(ImageResources.placeholder),
        error = painterResource(ImageResources.placeholder),
        contentScale = ContentScale.Crop
    )
}
