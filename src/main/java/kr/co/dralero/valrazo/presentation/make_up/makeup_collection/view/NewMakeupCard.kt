/*
 * Draws a fixed-size makeup card in Compose from one MakeupCard: a cropped background image, a
 * darkening gradient, a brand row at the top, and a title with a colored button at the bottom.
 * Children of the outer Box are stacked in declaration order, so each later layer draws over the
 * earlier ones. A tap anywhere on the card passes the card's id, brand id and list position to the
 * supplied NewMakeupClickListener.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import image.ImageSizeDefaults
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.dpToSp
import newmakeup.NewMakeupClickListener
import model.MakeupCard
import kr.co.dralero.valrazo.R
import app.ui.palette.ValrazoColors
import app.typography.TypographyTokens
import app.typography.textStyle
import image2.ImageSize

/**
 * The index defaults to 0, so callers that show several cards must pass each card's position
 * themselves for the listener to tell them apart. The caller's modifier is applied to the
 * background image only, not to the outer Box.
 */
@Composable
fun NewMakeupCard(
    card: MakeupCard,
    clickListener: NewMakeupClickListener,
    modifier: Modifier = Modifier,
    index: Int = 0,
) {
    // The Box has a fixed size of 200 by 280 dp, so the card ignores the width its parent offers,
    // and the clickable area covers the whole card.
    Box(
        modifier = Modifier
            .size(200.dp, 280.dp)
            .clickable { clickListener.invoke(card.id, card.brandId, index) }
    ) {
        // Shared placeholder for both the card image and the brand image
        val placeholder = painterResource(ImageSizeDefaults.placeholder())
        // Being the first child, this image is the bottom layer. The 8 dp rounded clip matches the
        // corner shape of the gradient layer drawn above it.
        ValraZoAsyncImage(
            card.imageUrl,
            "card image",
            ImageSize.M,
            modifier = modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            placeholder = placeholder,
            contentScale = ContentScale.Crop,
        )
        // Darkening gradient over the card image
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(listOf(Color.Transparent, Color(0x80000000))),
                    RoundedCornerShape(8.dp),
                )
        ) {}
        // TopCenter alignment, together with the 12 dp side padding and 16 dp top padding, pins
        // the brand row to the top edge over the image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(start = 12.dp, top = 16.dp, end = 12.dp)
        ) {
            // The same placeholder painter serves both images. Clipping this 32 dp square to
            // CircleShape makes the brand logo round.
            ValraZoAsyncImage(
                card.brandImageUrl,
                "brand image",
                ImageSize.S,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                placeholder = placeholder,
                contentScale = ContentScale.Crop,
            )
            // The brand image takes its fixed 32 dp first, so fillMaxWidth here takes only the
            // rest of the row. A long brand name is cut to one line with an ellipsis.
            Text(
                text = card.brandName,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .padding(start = 6.dp),
                color = ValrazoColors.overlayText,
                fontSize = dpToSp(12),
                fontWeight = FontWeight.Bold,
                lineHeight = dpToSp(18),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // BottomCenter alignment keeps the title and button 16 dp above the card's bottom edge,
        // whatever the title's height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
        ) {
            // The title shows at most two lines, ending with an ellipsis, and the 12 dp bottom
            // padding keeps it apart from the button below it.
            Text(
                text = card.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .padding(bottom = 12.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyle(TypographyTokens.cardTitle, ValrazoColors.overlayText),
            )
            // The button's background comes from card.buttonColor, so each card can set its own
            // button color, while the label and arrow keep their fixed colors.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(card.buttonColor)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = card.buttonText,
                    style = textStyle(TypographyTokens.buttonLabel, ValrazoColors.overlayText),
                )
                // The arrow icon is tinted white whatever its drawable colors are. Its null
                // contentDescription leaves it out of accessibility announcements.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .width(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.white)),
                )
            }
        }
    }
}
