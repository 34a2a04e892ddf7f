/*
 * Draws the home shortcut bar from the view model's shortcuts LiveData as a sideways list of
 * icon-and-title cells. Each cell reports its shortcut and position through onShortcutClick. A
 * narrow spacer after the last cell carries the end-of-row impression.
 */
package kr.co.dralero.valrazo.presentation.home.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.home.entity.ShortcutEntity
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionModifier

/**
 * The home shortcut bar: one icon with its title per shortcut of [viewModel], scrolled sideways.
 * The margin after the last shortcut reports its impression once the bar is scrolled to its end.
 */
@Composable
fun HomeShortcutSection(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel5,
    onShortcutClick: (ShortcutEntity, Int) -> Unit,
    onMarginImpression: () -> Unit,
) {
    // The initial empty list covers the first composition, before the LiveData has a value.
    // Nothing is drawn until shortcuts arrive.
    val shortcuts = viewModel.shortcuts.observeAsState(emptyList()).value
    // An empty list draws nothing, so no empty band is left on the home.
    if (shortcuts.isEmpty()) return
    // The padding has no end side. The trailing spacer item supplies the end margin instead: 12.dp
    // of spacing plus its own 8.dp width.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(start = 20.dp, top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // index is the shortcut's zero-based position and is passed along with it to the click
        // callback.
        itemsIndexed(shortcuts) { index, shortcut ->
            Column(
                modifier = Modifier
                    .width(60.dp)
                    .clickable { onShortcutClick(shortcut, index) },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                ValraZoAsyncImage(
                    model = shortcut.imageUrl,
                    contentDescription = null,
                    imageSize = ImageSize.S,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop
                )
                // A long title is cut with an ellipsis instead of wrapping onto more lines inside
                // the fixed 60.dp cell.
                Text(
                    text = shortcut.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TypographyTokens.chipLabel().toTextStyle(TextColors.chipLabel())
                )
            }
        }
        item {
            // As the row's last item, this spacer comes into view only when the bar is scrolled to
            // its end. It passes the shortcut count to impressionModifier along with the
            // impression callback.
            Spacer(
                modifier = Modifier
                    .width(8.dp)
                    .impressionModifier(shortcuts.size) { onMarginImpression() }
            )
        }
    }
}
