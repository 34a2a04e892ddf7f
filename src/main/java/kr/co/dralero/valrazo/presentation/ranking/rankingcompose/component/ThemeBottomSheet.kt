/*
 * Renders a bottom sheet that shows ranking shortcuts as a five-column grid of icon-and-label
 * tiles under a bold title. ThemeBottomSheet draws the white sheet with rounded top corners,
 * places Title, and passes each shortcut to Theme. Theme sends taps to onClick and reports
 * visibility to onShortcutImpression through trackImpression. Both callbacks default to no-ops, so
 * the sheet can be shown without wiring them. No state is kept, and the shortcuts are drawn in
 * list order.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.ColorRes
import app.res.StringRes
import image.ImageSizeDefaults
import image2.ImageSize
import ranking2.RankingShortcut
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.letterSpacing
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.textSize
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression

@Composable
internal fun ThemeBottomSheet(
    shortcuts: List<RankingShortcut>,
    onClick: (RankingShortcut) -> Unit = {},
    onShortcutImpression: (RankingShortcut) -> Unit = {},
) {
    // Padding comes before background, so the 16dp top and 20dp bottom insets stay outside the
    // white rounded fill instead of being painted white.
    Column(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 20.dp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
    ) {
        Title(stringResource(id = StringRes.ranking_one_depth_category_bottom_sheet_title))
        // With five fixed columns each tile gets a fifth of the grid's width, and rows fill left
        // to right. For example, 12 shortcuts make rows of 5, 5 and 2, with 24dp between rows.
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // No key is passed, so the grid identifies cells by their position in the list.
            items(items = shortcuts) { shortcut ->
                Theme(
                    shortcut = shortcut,
                    onClick = onClick,
                    onShortcutImpression = onShortcutImpression
                )
            }
        }
    }
}

/**
 * The box has a minimum height of 48dp and centres the text vertically at the start edge. Longer
 * titles wrap to two lines and then end in an ellipsis.
 */
@Composable
private fun Title(title: String) {
    Box(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = title,
            color = colorResource(id = ColorRes.gray1),
            fontSize = 18.textSize,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 24.textSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}

@Composable
private fun Theme(
    modifier: Modifier = Modifier,
    shortcut: RankingShortcut,
    onClick: (RankingShortcut) -> Unit = {},
    onShortcutImpression: (RankingShortcut) -> Unit = {}
) {
    // clickable wraps the whole column, so a tap on either the icon or the label calls onClick
    // with this tile's shortcut.
    Column(
        modifier = modifier
            .clickable { onClick(shortcut) }
            .trackImpression(shortcut) { onShortcutImpression(shortcut) }
    ) {
        // The 52dp rounded gray square centres a 32dp image, which leaves a 10dp margin of
        // background on every side.
        Box(
            modifier = Modifier
                .size(52.dp)
                .background(color = colorResource(id = ColorRes.gray14), shape = RoundedCornerShape(14.dp))
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ) {
            // The same painter serves as placeholder and error image
            val placeholder = painterResource(id = ImageSizeDefaults.placeholder())

            // contentDescription is null, so the image is treated as decorative and the label
            // below is the tile's only readable text.
            ValraZoAsyncImage(
                model = shortcut.imageUrl,
                contentDescription = null,
                imageSize = ImageSize.S,
                modifier = Modifier.size(32.dp, 32.dp),
                placeholder = placeholder,
                error = placeholder
            )
        }

        // The name is limited to one ellipsized line within the cell's width. The negative letter
        // spacing tightens the characters so more of the name fits.
        Text(
            modifier = Modifier
                .padding(top = 6.dp)
                .align(Alignment.CenterHorizontally),
            text = shortcut.name,
            color = colorResource(id = ColorRes.gray1),
            fontSize = 12.textSize,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.6).letterSpacing,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
