/*
 * Draws one fixed-height row of a benefits list in Compose: a circular icon, a one-line title with
 * an optional badge, and a one-line subtitle. TodayBenefitItem lays out the row and hands the icon
 * to the private Icon composable and the title line to Title. The isComplete flag goes only to
 * Icon, where it adds the accent ring and a check mark. Taps reach onClick without a ripple, and
 * trackImpression, given the id, calls onImpression.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.Palette
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

/**
 * Accent-colored 1.5dp circular outline that Icon adds only when the item is complete.
 */
val highlightBorder: Modifier = Modifier.border(
    width = 1.5.dp,
    color = Palette.accent(),
    shape = CircleShape,
)

@Composable
private fun Icon(
    isComplete: Boolean,
    iconUrl: String,
) {
    // The outer box is 58 by 56, two dp wider than the circle, which sits at the default
    // top-start; the 20dp check mark aligned bottom-end overlaps the circle's lower right and
    // sticks out by those two dp.
    Box(
        modifier = Modifier.size(58.dp, 56.dp),
    ) {
        // When isComplete is false, then(Modifier) leaves the chain unchanged, so no ring is
        // drawn.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .then(if (isComplete) highlightBorder else Modifier)
                .size(56.dp)
                .background(
                    color = Palette.iconBackground(),
                    shape = CircleShape,
                ),
        ) {
            // A 40dp image centered in the 56dp circle leaves an 8dp margin on each side; Fit
            // keeps the image's aspect ratio inside that square.
            ValraZoAsyncImage(
                model = iconUrl,
                contentDescription = null,
                imageSize = ImageSize.ORIGINAL,
                modifier = Modifier
                    .size(40.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // Completion mark on the bottom-end corner of the icon
        if (isComplete) {
            Box(
                Modifier.align(Alignment.BottomEnd),
                contentAlignment = Alignment.Center,
            ) {
                // This 16dp white disc sits centered under the 20dp icon, so the inside of the
                // mark shows white rather than the icon circle beneath it.
                Box(
                    Modifier
                        .size(16.dp)
                        .background(Color.White, CircleShape)
                )
                // This call resolves to the material Icon, not the private Icon above, because it
                // passes painter, contentDescription, modifier and tint.
                Icon(
                    painter = HdsIcon.GeneralIcon.SuccessSolid.painterResource(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Palette.accent(),
                )
            }
        }
    }
}

@Composable
private fun Title(
    title: String,
    badge: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight with fill set to false lets the title shrink and ellipsize only when the title
        // and badge together exceed the row, so the badge stays visible; a short title keeps its
        // natural width and the badge follows 8dp after it.
        Text(
            text = title,
            style = TypographyTokens.titleText().toTextStyle(
                color = Color.Black,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f, fill = false),
        )

        // A null badge draws nothing, but an empty string still draws a badge.
        if (badge != null) {
            HDSBadge(
                type = BadgeShape.RECTANGLE,
                size = BadgeSize.S,
                color = BadgeColor.LIGHT_RED,
                text = badge,
            )
        }
    }
}

@Composable
fun TodayBenefitItem(
    id: Int,
    iconUrl: String,
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    badge: String? = null,
    isComplete: Boolean = false,
    onClick: () -> Unit = {},
    onImpression: () -> Unit = {},
) {
    // Click and impression handling are chained before the background and padding, so the whole
    // 84dp row, padding included, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .noRippleClickable(onClick)
            .trackImpression(id) {
                onImpression()
            }
            .background(color = Color.White)
            .padding(
                start = 20.dp,
                end = 16.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(isComplete, iconUrl)

        Column {
            Title(title, badge = badge)

            // A SPACING_2 gap separates the title line from the subtitle.
            Spacer(SpacingSize.SPACING_2)

            Text(
                text = subTitle,
                style = TypographyTokens.subtitleText().toTextStyle(
                    color = TextColors.secondary(),
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
