/*
 * Renders one free-trial promotion as a 168dp rounded card, with its colours, titles, images and
 * label all read from the FreeTrial that the caller's lambda returns. FreeTrialItem stacks private
 * pieces in a Box, where later children draw over earlier ones: the product image, an optional
 * premium emblem, a food disclaimer, the title and chip column, an optional dimming overlay and
 * the timer label. Whether the banner has premium info decides both the emblem and the text
 * colours and spacing in the description.
 */
package kr.co.dralero.valrazo.presentation.event.view

import token.HdsTokenProperty
import android.graphics.Color as AndroidColor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.palette.OverlayColors
import color.PremiumTextColor
import app.ui.palette.TextColors


import image.ImageSizeDefaults

import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow

import app.category.selection.FreeTrial

import kr.co.dralero.valrazo.R

import app.typography.TypographyTokens
import app.typography.toTextStyle

import image2.ImageSize

/**
 * The event is passed as a lambda and called again at every use, so the click and impression
 * handlers read the FreeTrial current at the moment they fire. Both handlers are optional and
 * receive the event together with this item's index.
 */
@Composable
fun FreeTrialItem(
    index: Int,
    modifier: Modifier = Modifier,
    event: () -> FreeTrial,
    eventClick: ((FreeTrial, Int) -> Unit)? = null,
    eventImpression: ((FreeTrial, Int) -> Unit)? = null,
) {

    // Both colours come from strings in the banner's style info, turned into a Compose Color by
    // Android's colour string parser.
    val bgColor = Color(AndroidColor.parseColor(event().bannerInfo?.styleInfo?.bgColor))
    val accentColor = Color(AndroidColor.parseColor(event().bannerInfo?.styleInfo?.accentColor))

    // Premium means only that premiumInfo is present; its contents are not checked here.
    val isPremium = event().bannerInfo?.premiumInfo != null

    // Shadow, background and click all use the 16dp rounding, so the card, its shadow and its
    // click area share one outline. The impression lambda passes the event and index to
    // eventImpression when trackImpression calls it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(168.dp)
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(color = bgColor, shape = RoundedCornerShape(16.dp))
            .clickable { eventClick?.invoke(event(), index) }
            .trackImpression(event()) { eventImpression?.invoke(event(), index) }
    ) {
        // Declared first so that every later child draws over the product image.
        ProductImage(
            imageUrl = event().bannerInfo?.productImageUrl ?: "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 32.dp, end = 24.dp)
        )

        // The emblem shares the TopEnd corner with the product image but has less padding and is
        // drawn after it, so it sits above the image's top-right edge.
        if (isPremium) {
            Emblem(
                imageUrl = event().bannerInfo?.premiumInfo?.emblemImageUrl ?: "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
            )
        }

        // The check is an exact string comparison, so a null or differently cased product type
        // still shows the disclaimer.
        if (event().bannerInfo?.productType != "cosmetic") {
            FoodDescription(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.dp, bottom = 10.dp),
                isPremium = isPremium
            )
        }

        // Every missing title or name becomes an empty string. Blank brand and ad product names
        // then produce no chip.
        EventDescription(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 24.dp, top = 32.dp),
            baseColor = bgColor,
            accentColor = accentColor,
            firstTitle = event().bannerInfo?.titleInfo?.first ?: "",
            secondTitle = event().bannerInfo?.titleInfo?.second ?: "",
            brandName = event().bannerInfo?.brandName ?: "",
            adProductName = event().bannerInfo?.adProductName ?: "",
            isPremium = isPremium,
        )

        // A closed event gets a full-size overlay drawn over everything placed before it.
        if(event().isClosed) {
            Dimed()
        }

        // Timer is the last child, so it stays above the dimming overlay. It sits at TopStart with
        // the card's 16dp radius, so its rounded corner follows the card's corner.
        Timer(
            modifier = Modifier
                .align(Alignment.TopStart),
            showIcon = event().labelInfo.showIcon,
            backgroundColor = event().labelInfo.labelBackgroundColor,
            labelColor = event().labelInfo.labelColor,
            labelText = event().labelInfo.labelText,
            radius = 16.dp
        )
    }
}

/**
 * Only the text colour depends on the premium flag.
 */
@Composable
private fun FoodDescription(
    isPremium: Boolean,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.foodtypeinfo_not_healthyfood),
        modifier = modifier,
        style = TypographyTokens.caption.toTextStyle(
            if (isPremium) PremiumTextColor else TextColors.secondary
        )
    )
}

/**
 * The brand chip uses accentColor as its fill and baseColor for its text. The ad product chip
 * reverses these and adds an accent border, so the two chips read as inverses of each other.
 */
@Composable
private fun EventDescription(
    isPremium: Boolean,
    baseColor: Color,
    accentColor: Color,
    firstTitle: String,
    secondTitle: String,
    brandName: String,
    adProductName: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // With premium, 8dp of space, the 12dp award icon and a 4dp gap push the titles down 24dp,
        // against a flat 14dp otherwise.
        Spacer(modifier = Modifier.height(if (isPremium) 8.dp else 14.dp))
        if (isPremium) {
            Icon(
                painter = painterResource(R.drawable.valrazo_award_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .height(12.dp),
                tint = accentColor
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Titles are cut to their first 12 characters
        Text(
            text = firstTitle.take(12),
            style = TypographyTokens.headline.toTextStyle(
                if (isPremium) PremiumTextColor else TextColors.primary
            )
        )
        // The second title is cut the same way: a 15-character title shows only its first 12
        // characters.
        Text(
            text = secondTitle.take(12),
            style = TypographyTokens.headline.toTextStyle(
                if (isPremium) PremiumTextColor else TextColors.primary
            )
        )
        // The gap before the chips is also smaller for premium, at 6dp against 10dp.
        Spacer(modifier = Modifier.height(if (isPremium) 6.dp else 10.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // isNotBlank also skips names that are only whitespace.
            if (brandName.isNotBlank()) {
                Text(
                    text = brandName,
                    style = TypographyTokens.chip.toTextStyle(baseColor),
                    modifier = Modifier
                        .background(
                            color = accentColor,
                            shape = RoundedCornerShape(50)
                        )
                        .widthIn(max = 136.dp)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // This chip has the same 136dp cap and padding as the brand chip but sets no maxLines
            // or overflow of its own.
            if (adProductName.isNotBlank()) {
                Text(
                    text = adProductName,
                    style = TypographyTokens.chip.toTextStyle(accentColor),
                    modifier = Modifier
                        .background(
                            color = baseColor,
                            shape = RoundedCornerShape(50)
                        )
                        .border(
                            shape = RoundedCornerShape(50),
                            width = 1.dp,
                            color = accentColor
                        )
                        .widthIn(max = 136.dp)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                )
            }
        }
    }
}

/**
 * The image is a fixed 108dp square cropped to fill. The placeholder painter is passed as the
 * error image.
 */
@Composable
private fun ProductImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    ValraZoAsyncImage(
        model = imageUrl,
        contentDescription = null,
        imageSize = ImageSize.ORIGINAL,
        modifier = modifier
            .size(108.dp),
        error = painterResource(ImageSizeDefaults.placeholder()),
        contentScale = ContentScale.Crop
    )
}

/**
 * FillWidth scales the emblem to the 56dp width.
 */
@Composable
private fun Emblem(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    ValraZoAsyncImage(
        model = imageUrl,
        contentDescription = null,
        imageSize = ImageSize.ORIGINAL,
        modifier = modifier.size(56.dp),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * The overlay colour is built by converting overlay1 to a ULong and passing it to Compose's Color
 * constructor.
 */
@Composable
private fun Dimed(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color(OverlayColors.INSTANCE.overlay1.toULong()))
    )
}

@Composable
private fun Timer(
    showIcon: Boolean,
    backgroundColor: Color,
    labelColor: Color,
    labelText: String,
    radius: Dp,
    modifier: Modifier = Modifier,
) {
    // Only the top-start and bottom-end corners are rounded
    Row(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(topStart = radius, bottomEnd = radius),
                color = backgroundColor
            )
            .padding(horizontal = 10.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When showIcon is false the row holds only the text, and the 4dp spacing is not added.
        if (showIcon) {
            Icon(
                painter = HdsIcon.GeneralIcon.Clock.painterResource(),
                tint = labelColor,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )
        }
        Text(
            text = labelText,
            style = TypographyTokens.label.toTextStyle(labelColor)
        )
    }
}
