/*
 * Draws a rounded gray strip that explains a recommendation. It shows one or two overlapping
 * circular thumbnails, then an optional user action text and an optional product name, and always
 * ends with the sort standard text. RecommendationReason builds the row and calls
 * RecommendationReasonThumbnail once per URL. The product name is the only text that gives up
 * space when the row runs short, so the other texts keep their full width.
 */
package kr.co.dralero.valrazo.presentation.component.recommendation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.R
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import app.ui.palette.TextColors
import palette.backgroundGray
import palette.border
import palette.surface
import app.typography.TypographyTokens
import app.typography.toTextStyle

private val ThumbnailBorderWidth = 1.dp

/**
 * The second thumbnail is offset by 16.dp inside a shared Box, so these 24.dp circles overlap by
 * 8.dp.
 */
private val ThumbnailImageSize = 24.dp

/**
 * Blank userAction and productName values are left out along with the 4.dp spacer that follows
 * each, so no double gap appears.
 */
@Composable
fun RecommendationReason(
    thumbnailUrls: List<String>,
    sortStandard: String,
    modifier: Modifier = Modifier,
    userAction: String = "",
    productName: String = "",
) {
    // An empty list, or one with more than two URLs, throws IllegalArgumentException during
    // composition instead of drawing a partial strip.
    require(thumbnailUrls.size in 1..2)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundGray(),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(
                horizontal = 10.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stacks its children at the top start corner. The second thumbnail is drawn after
        // the first, so it covers the first one's right edge.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            RecommendationReasonThumbnail(thumbnailUrl = thumbnailUrls[0])
            if (thumbnailUrls.size == 2) {
                RecommendationReasonThumbnail(
                    thumbnailUrl = thumbnailUrls[1],
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
        }
        Spacer(Modifier.size(4.dp))
        // isNotBlank also skips a value made only of whitespace, not just the empty default.
        if (userAction.isNotBlank()) {
            Text(
                text = userAction,
                style = TypographyTokens.body2().toTextStyle(color = TextColors.primary()),
            )
            Spacer(Modifier.size(4.dp))
        }
        if (productName.isNotBlank()) {
            // Weighted Row children are measured after the unweighted ones, so this text only gets
            // the width left over and is cut to one line with an ellipsis. Because fill is false,
            // a short name takes only its own width instead of pushing the sort standard to the
            // end.
            Text(
                text = productName,
                modifier = Modifier.weight(weight = 1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.caption1().toTextStyle(color = TextColors.primary()),
            )
            Spacer(Modifier.size(4.dp))
        }
        Text(
            text = sortStandard,
            style = TypographyTokens.body2().toTextStyle(color = TextColors.primary()),
        )
    }
}

@Composable
private fun RecommendationReasonThumbnail(
    thumbnailUrl: String,
    modifier: Modifier = Modifier,
) {
    // The background and clip come before the border, so the image is clipped to the circle and
    // the border is drawn on top of the clipped content.
    Box(
        modifier = modifier
            .size(size = ThumbnailImageSize)
            .background(
                color = surface(),
                shape = CircleShape,
            )
            .clip(CircleShape)
            .border(
                ThumbnailBorderWidth,
                color = border(),
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // At fraction 0.8 the image is about 19.2.dp inside the 24.dp circle and is centered,
        // which leaves a ring of surface color inside the border. The same placeholder image is
        // shown while loading and when loading fails.
        ValraZoAsyncImage(
            model = thumbnailUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier.fillMaxSize(fraction = 0.8f),
            placeholder = painterResource(id = R.drawable.img_placeholder),
            error = painterResource(id = R.drawable.img_placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}
