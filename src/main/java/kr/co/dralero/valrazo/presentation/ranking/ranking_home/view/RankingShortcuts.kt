/*
 * Renders a horizontally scrolling strip of ranking shortcut chips with a thick horizontal divider
 * below it, and renders nothing when the list is empty. The public RankingShortcuts passes the
 * list and both callbacks to the private Shortcuts, which lays out a LazyRow and builds one
 * Shortcut chip per item. Each chip's modifier carries both the click handler and the impression
 * hook, so the callbacks receive the shortcut that chip draws. Shortcut only draws an image and a
 * name and has no click logic of its own.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import image.ImageSizeDefaults
import app.layout.LineWeight
import app.layout.Orientation
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.withClickImpression
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import ranking2.RankingShortcut

@Composable
fun RankingShortcuts(
    shortcuts: List<RankingShortcut>,
    modifier: Modifier = androidx.compose.ui.Modifier,
    onClick: (RankingShortcut) -> Unit = {},
    onImpression: (RankingShortcut) -> Unit = {},
) {
    // An empty list emits nothing, not even the divider, so the section takes no space at all.
    if (shortcuts.isNotEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Shortcuts(
                shortcuts = shortcuts,
                onClick = onClick,
                onImpression = onImpression,
            )
            // The divider sits inside the full-width column, so it spans the whole width even when
            // the chips are narrower.
            HDSDivider(
                type = LineWeight.THICK,
                direction = Orientation.HORIZONTAL
            )
        }
    }
}

@Composable
private fun Shortcut(
    shortcut: RankingShortcut,
    modifier: Modifier = androidx.compose.ui.Modifier,
    )
{

    // Height is fixed at 36dp while width follows the name's length; background comes before
    // padding in the chain, so the 8dp and 12dp insets lie inside the coloured rounded area.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(36.dp)
            .background(
                color = ValrazoColors.chipBackground(),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 8.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same painter serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        val customPlaceholder =
            painterResource(id = ImageSizeDefaults.placeholder())
        // A 24dp image in a 36dp, vertically centred row leaves 6dp above and below.
        ValraZoAsyncImage(
            model = shortcut.imageUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = androidx.compose.ui.Modifier.size(24.dp),
            placeholder = customPlaceholder,
            error = customPlaceholder,
            contentScale = ContentScale.Crop
        )
        Text(
            text = shortcut.name,
            style = TypographyTokens.chipLabel().toTextStyle(TextColors.chipLabel())
        )
    }
}

@Composable
private fun Shortcuts(
    shortcuts: List<RankingShortcut>,
    modifier: Modifier = androidx.compose.ui.Modifier,
    onClick: (RankingShortcut) -> Unit = {},
    onImpression: (RankingShortcut) -> Unit = {},
) {

    // The 20dp horizontal content padding insets the first and last chips, and 8dp spacing
    // separates neighbours.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 16.dp,
        ),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // onClick captures the drawn shortcut directly, while onImpression forwards whatever item
        // withClickImpression hands back.
        items(shortcuts) { shortcut ->
            Shortcut(
                shortcut = shortcut,
                modifier = androidx.compose.ui.Modifier
                    .clickable(
                        onClick = { onClick(shortcut) }
                    )
                    .withClickImpression(
                        item = shortcut,
                        getImpressionEvent = { onImpression(it) }
                    )
            )
        }
    }
}
