/*
 * Draws a tappable banner: a background image that fills the width, with a column holding the
 * logo, the description and an arrow placed over its lower-left corner, and every tap routed to
 * the one callback.
 */
package kr.co.dralero.valrazo.presentation.home.view.valrazo_week

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import color.ColorTokens
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

/**
 * Full-width banner with the logo and the description drawn over the bottom-left of the background
 * image. Each child repeats the same clickable, and the innermost one takes the tap, so
 * onValraZoWeekClick fires once per tap anywhere on the banner.
 */
@Composable
fun ValraZoWeekTopBanner(
    onValraZoWeekClick: () -> Unit,
) {
    // The Box has no fixed size, so its height comes from its tallest child, normally the
    // background image, and the Column is aligned inside those bounds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onValraZoWeekClick() },
    ) {
        // FillWidth scales the drawable to the banner's width and keeps its aspect ratio, so the
        // banner's height follows the image's ratio; the null contentDescription leaves it out of
        // accessibility as decoration.
        ValraZoAsyncImage(
            model = DrawableRes.icon_valrazo_week,
            contentDescription = null,
            imageSize = ImageSize.L,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onValraZoWeekClick() },
            contentScale = ContentScale.FillWidth
        )
        // BottomStart pins the column to the lower-left of the Box, and the 20dp horizontal
        // padding keeps it off the left edge; it is declared after the image, so it draws on top.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .align(Alignment.BottomStart)
        ) {
            // The logo gets a fixed 88 by 20 dp slot whatever the size of the source drawable.
            ValraZoAsyncImage(
                model = DrawableRes.icon_logo,
                contentDescription = null,
                imageSize = ImageSize.S,
                modifier = Modifier
                    .width(88.dp)
                    .height(20.dp)
                    .clickable { onValraZoWeekClick() },
            )

            Spacer(SpacingSize.SPACING_8)

            // CenterVertically lines the 12dp arrow up with the middle of the description text.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = StringRes.valrazo_week_description),
                    modifier = Modifier.clickable { onValraZoWeekClick() },
                    style = TypographyTokens.body.toTextStyle(ColorTokens.textPrimary)
                )
                Icon(
                    painter = painterResource(id = HdsIcon.GeneralIcon.ArrowRight.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp)
                        .clickable { onValraZoWeekClick() },
                    tint = ColorTokens.textPrimary
                )
            }
            // The trailing spacer keeps a gap between the row and the banner's bottom edge, which
            // BottomStart alignment would otherwise leave flush.
            Spacer(SpacingSize.SPACING_8)
        }
    }
}
