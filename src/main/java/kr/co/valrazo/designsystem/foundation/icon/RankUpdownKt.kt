/*
 * Draws a small rank-change badge: RankUpdown picks one of four variants from isNew and the sign
 * of rankChange, and each variant fills a 10 dp-high slot. The up and down variants overlay a 16
 * dp arrow and a count in one centered Box, using start padding to move the count beside the
 * arrow. Unbounded wrapping lets the arrows and text measure past the 10 dp height. The down
 * variant tints with ColorPalette.primary, while the up and new variants use TextColors.primary.
 */
package kr.co.valrazo.designsystem.foundation.icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.res.DrawableRes
import app.res.StringRes
import theme.ColorPalette
import app.ui.palette.TextColors
import kotlin.math.abs

@Composable
fun RankUpdown(isNew: Boolean, rankChange: Int, modifier: Modifier = Modifier) {
    // isNew is checked first, so a new entry with a nonzero change still shows only the new label;
    // for example, isNew=false with rankChange=-3 reaches the down branch with 3.
    return if (isNew) {
        RankUpdownNew(modifier = modifier)
    } else if (rankChange > 0) {
        RankUpdownUp(rankChange = rankChange, modifier = modifier)
    } else if (rankChange < 0) {
        // Negation hands the down variant a positive count, and that variant also applies abs, so
        // the displayed digits are the same either way.
        RankUpdownDown(rankChange = -rankChange, modifier = modifier)
    } else {
        // A zero change on a non-new entry draws the flat dash.
        RankUpdownSame(modifier = modifier)
    }
}

@Composable
fun RankUpdownDown(rankChange: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .height(10.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = DrawableRes.arrow_down_fill),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(unbounded = true)
                .size(16.dp),
            colorFilter = ColorFilter.tint(ColorPalette.primary())
        )
        Text(
            text = abs(rankChange).toString(),
            modifier = Modifier
                .wrapContentSize(unbounded = true)
                .padding(start = 12.dp, bottom = 0.dp, end = 6.dp, top = 0.dp),
            style = TypographyTokens.change()
                .toTextStyle(ColorPalette.primary())
        )
    }
}

@Composable
fun RankUpdownNew(modifier: Modifier = Modifier) {
    // The label comes from a string resource; its height is set to 10 dp before unbounded
    // wrapping, so the text can exceed the slot while the slot stays the same height as the other
    // variants.
    Text(
        text = stringResource(StringRes.rank_new),
        modifier = modifier
            .height(10.dp)
            .wrapContentSize(unbounded = true),
        style = TypographyTokens.rankNew()
            .toTextStyle(TextColors.primary())
    )
}

@Composable
fun RankUpdownSame(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.size(10.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // A 10 by 2 dp bar, aligned to the start of the 10 dp square and centered vertically.
        Divider(
            modifier = Modifier
                .width(10.dp)
                .height(2.dp),
            color = ColorPalette.divider()
        )
    }
}

@Composable
fun RankUpdownUp(rankChange: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .height(10.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = DrawableRes.arrow_up_fill),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(unbounded = true)
                .size(16.dp),
            colorFilter = ColorFilter.tint(TextColors.primary())
        )
        Text(
            text = abs(rankChange).toString(),
            modifier = Modifier
                .wrapContentSize(unbounded = true)
                .padding(start = 12.dp, bottom = 0.dp, end = 6.dp, top = 0.dp),
            style = TypographyTokens.change()
                .toTextStyle(TextColors.primary())
        )
    }
}
