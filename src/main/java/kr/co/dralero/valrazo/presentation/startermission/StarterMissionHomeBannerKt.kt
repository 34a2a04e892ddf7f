/*
 * Draws a tappable rounded banner row with a remote icon, two stacked text lines and a trailing
 * arrow, reporting taps through onClick and visibility through onImpression. The caller's modifier
 * comes first in the chain, so its constraints apply before the banner's own sizing and styling.
 */
package kr.co.dralero.valrazo.presentation.startermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import image2.ImageSize
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun StarterMissionHomeBanner(
    mainText: String,
    subText: String,
    iconUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onImpression: () -> Unit = {},
) {
    // One shape is shared by the border, background and clip, so the outline, fill and tap area
    // all follow the same 16dp corners.
    val shape = RoundedCornerShape(16.dp)
    val backgroundColor = ValrazoColors.backgroundColor()
    // Clip comes before clickable so the press indication is cut to the rounded corners, and
    // padding comes after clickable so taps on the padded margin still count; trackImpression gets
    // the constant key Unit.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 66.dp)
            .border(1.dp, ValrazoColors.borderColor(), shape = shape)
            .background(color = backgroundColor, shape = shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp, horizontal = 16.dp)
            .trackImpression(Unit) { onImpression() },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services, and
        // it is held to a fixed 36dp box.
        ValraZoAsyncImage(
            model = iconUrl,
            contentDescription = null,
            imageSize = ImageSize.ORIGINAL,
            modifier = Modifier.size(36.dp)
        )
        // Weight 1 gives the text column the width left over after the icon and arrow, so long
        // text ellipsizes instead of pushing the arrow out.
        Column(Modifier.weight(1f)) {
            // The subtext is drawn above the main text in caption style, and each line is capped
            // at two lines.
            Text(
                text = subText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.caption.toTextStyle(TextColors.primary())
            )
            Text(
                text = mainText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.title.toTextStyle(TextColors.primary())
            )
        }
        // The arrow is tinted with the primary text color so it matches the two text lines.
        Image(
            painter = HdsIcon.GeneralIcon.ArrowRight.painterResource(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(TextColors.primary())
        )
    }
}
