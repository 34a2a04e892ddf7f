/*
 * Renders a fixed-size review pick card with three stacked parts: the reviewer's avatar and
 * nickname, a square review photo overlaid with star rating, title and summary, and a one-line
 * product row. The public card reads every field from a single ReviewPick and forwards them to the
 * private pieces, so the pieces never see the ReviewPick itself. All taps and impressions are
 * reported upward through callbacks that carry ids only. The review part reports the review id,
 * and the product part reports the product id paired with the review id.
 */
package kr.co.dralero.valrazo.presentation.home.view.component

import token.HdsTokenProperty
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import color.Black
import app.ui.palette.LightColorScheme
import color.RatingActive
import app.ui.palette.TextColors
import color.Palette.White
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.AdImpressionModifiers
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import app.review.ReviewPick
import image.ImageSizeDefaults
import color.IconColors
import app.res.DrawableRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

/**
 * Every callback defaults to a no-op, so a caller can show the card without wiring any of them.
 * Product callbacks receive the product id first and the review id second.
 */
@Composable
fun ReviewPickCard(
    reviewPick: ReviewPick,
    userReviewClick: (Int) -> Unit = {},
    productClick: (Int, Int) -> Unit = { _, _ -> },
    userReviewImpression: (Int) -> Unit = {},
    productImpression: (Int, Int) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier,
) {
    // The card is 260 by 380 dp. Size is applied before the shadow and the rounded white
    // background, so both are drawn at the card's exact bounds with the same 16 dp corner radius.
    Column(
        modifier = modifier
            .size(width = 260.dp, height = 380.dp)
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(color = White, shape = RoundedCornerShape(16.dp)),
    ) {
        // Groups the profile header and review photo so that one impression callback and one click
        // target cover both. Each reports only reviewPick.reviewId.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .AdImpressionModifiers(
                    item = reviewPick,
                    impressionCallback = { userReviewImpression(reviewPick.reviewId) },
                )
                .clickable { userReviewClick(reviewPick.reviewId) },
        ) {
            UserProfile(
                profileUrl = reviewPick.userImageUrl,
                nickname = reviewPick.userNickname,
            )

            // UserReview has its own clickable with the same review callback, so a tap on the
            // photo reports the same review id as a tap on the header.
            UserReview(
                imageUrl = reviewPick.reviewImageUrl,
                rating = reviewPick.reviewRating,
                title = reviewPick.reviewTitle,
                description = reviewPick.reviewSummary,
                onClick = { userReviewClick(reviewPick.reviewId) },
            )
        }

        // Sits outside the review group, so its taps and impressions are tracked apart from the
        // review's. The card adds the review id to the product id that ReviewProduct reports.
        ReviewProduct(
            productId = reviewPick.productId,
            imageUrl = reviewPick.productImageUrl,
            brandName = reviewPick.productBrandName,
            productName = reviewPick.productName,
            onClick = { productClick(reviewPick.productId, reviewPick.reviewId) },
            productImpression = { productImpression(it, reviewPick.reviewId) },
        )
    }
}

@Composable
private fun UserReview(
    imageUrl: String,
    rating: Int,
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 260 dp square matches the card width. BottomStart alignment pins both the scrim and the
    // text column to the bottom edge of the photo.
    Box(
        modifier = modifier
            .clickable { onClick() }
            .size(260.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
        // Uses the size-default placeholder both while the image loads and when it fails. Crop
        // fills the square without letterboxing.
        ValraZoAsyncImage(
            model = imageUrl,
            contentDescription = null,
            imageSize = ImageSize.L,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            error = painterResource(ImageSizeDefaults.placeholder()),
            contentScale = ContentScale.Crop,
        )

        // Dark scrim behind the text at the bottom of the image
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(
                    Brush.verticalGradient(
                        0f to Black.copy(alpha = 0f),
                        1f to Black.copy(alpha = 0.6f),
                    ),
                ),
        )

        // Declared after the image and scrim, so it draws on top of both. The 16 dp padding keeps
        // the text inside the darkened band.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            // The rating is shown as five stars, drawn above the title.
            ReviewRating(rating)

            Spacer(modifier = Modifier.size(4.dp))

            // The title and summary are drawn in white, which relies on the scrim below them for
            // contrast against light photos.
            Text(
                text = title,
                style = TypographyTokens.title.toTextStyle(White),
            )

            Text(
                text = description,
                style = TypographyTokens.body.toTextStyle(White),
            )
        }
    }
}

@Composable
private fun UserProfile(
    profileUrl: String,
    nickname: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Requests the small image size for a 32 dp circle. The bundled profile drawable appears
        // while the image loads and if it fails.
        ValraZoAsyncImage(
            model = profileUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
            placeholder = painterResource(DrawableRes.profile),
            error = painterResource(DrawableRes.profile),
            contentScale = ContentScale.Crop,
        )

        Text(
            text = nickname,
            style = TypographyTokens.caption.toTextStyle(TextColors.primary),
        )
    }
}

@Composable
private fun ReviewRating(
    rating: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
    ) {
        // Always draws exactly five stars, and the index `it` runs from 0 to 4. A star is active
        // when its index is below the rating. For example, rating 3 lights indices 0, 1 and 2 and
        // leaves 3 and 4 inactive. A rating of 0 or less leaves all five inactive, and a rating of
        // 5 or more lights all five.
        repeat(5) {
            Icon(
                imageVector = ImageVector.vectorResource(HdsIcon.GeneralIcon.Score.iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (it < rating) RatingActive else IconColors.inactive,
            )
        }
    }
}

@Composable
private fun ReviewProduct(
    productId: Int,
    imageUrl: String,
    brandName: String,
    productName: String,
    onClick: () -> Unit,
    productImpression: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Clickable and the impression modifier come before padding, so the whole padded row is the
    // touch and tracking area. The impression is keyed on productId, and the callback passes that
    // same id back.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .AdImpressionModifiers(
                item = productId,
                impressionCallback = { productImpression(productId) },
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The sized type of 40 matches the 40 dp modifier, so the requested thumbnail size and the
        // drawn size agree. The outline style frames the product image.
        ThumbnailScope.ThumbnailImage(
            thumbnail = imageUrl,
            state = ThumbnailScope.ThumbnailState.PRODUCT,
            type = ThumbnailScope.ThumbnailType.SizedType(40),
            modifier = Modifier.size(40.dp),
            style = ThumbnailScope.ThumbnailStyle.OUTLINE,
        )

        Column {
            // Brand and product name are each capped at one line with an ellipsis. This keeps the
            // row height stable inside the fixed 380 dp card.
            Text(
                text = brandName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.label.toTextStyle(TextColors.secondary),
            )

            Text(
                text = productName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.label.toTextStyle(TextColors.primary),
            )
        }
    }
}
