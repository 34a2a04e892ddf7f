/*
 * Renders a horizontally scrolling strip of highlight reviews: one card per review, then a banner
 * inviting the user to write a review, then a "show all" button. HighlightReviewList lays out the
 * strip. It gives each card a click lambda and an impression-tracking modifier, and both report
 * the item's position and review id back to the caller. The write banner reports reviews.size as
 * its position, so it counts as the slot after the last card. The three private composables hold
 * no state; they only draw their content and forward clicks.
 */
package kr.co.dralero.valrazo.presentation.productdetail.compose

import token.HdsTokenProperty
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import colors.BackgroundColors
import app.ui.palette.TextColors
import color.bannerBackgroundColor
import color.bannerBorderColor
import color.cardBackgroundColor
import color.contentColor
import color.scoreIconColor
import image.ImageSizeDefaults
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import app.model.HighlightReview
import kr.co.dralero.valrazo.R
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

/**
 * Callers get positions rather than review objects. A review's index is its 0-based place in
 * reviews, and the write banner's index is always reviews.size.
 */
@Composable
internal fun HighlightReviewList(
    reviews: List<HighlightReview>,
    onClickReview: (index: Int, reviewId: Int) -> Unit,
    onImpressionReview: (index: Int, reviewId: Int) -> Unit,
    onClickReviewWrite: (index: Int) -> Unit,
    onImpressionReviewWrite: (index: Int) -> Unit,
    onClickShowAllReview: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the horizontal scroll offset survives recomposition.
    val scrollState = rememberScrollState()
    // Each card and the banner are 80dp narrower than the screen. For example, a 360dp screen
    // gives 280dp items. With the 8dp leading spacer and 12dp gap, the first card ends at 300dp,
    // leaving 60dp where the next item starts to show.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val padding = 80.dp
    val itemWidth: Dp = screenWidth - padding

    // spacedBy(12.dp) also applies next to the spacers, so the first card sits 20dp from the start
    // edge (8 + 12).
    Row(
        modifier = modifier
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        // forEachIndexed supplies the index that both callbacks receive together with review.id.
        // An empty list draws no cards, but the banner and button still appear.
        reviews.forEachIndexed { index, review ->
            ReviewCard(
                review = review,
                onClick = { onClickReview(index, review.id) },
                modifier = Modifier
                    .width(itemWidth)
                    .trackImpression(Unit) { onImpressionReview(index, review.id) }
            )
        }
        // Example: with three reviews the banner reports index 3; with none it reports 0.
        ReviewWriteBanner(
            onClick = { onClickReviewWrite(reviews.size) },
            modifier = Modifier
                .width(itemWidth)
                .trackImpression(Unit) { onImpressionReviewWrite(reviews.size) }
        )
        // Not given itemWidth, so this button is only as wide as its own content.
        ShowAllReview(onClick = onClickShowAllReview)
        // Matches the leading spacer so the strip ends with the same 20dp inset it starts with.
        Spacer(modifier = Modifier.size(8.dp))
    }
}

/**
 * Card with rating and optional badges above a two-line excerpt on the left, and a 60dp thumbnail
 * on the right.
 */
@Composable
private fun ReviewCard(
    review: HighlightReview,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. clickable comes first, so the touch area covers the whole card
    // including its padding. The background is drawn after the shadow so the rounded card sits on
    // top of it. The 12dp padding comes last, so it insets the content inside the background.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(cardBackgroundColor, RoundedCornerShape(16.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With fill = false, the text column takes only the width its content needs, up to the
        // space left beside the fixed 60dp image, so the image is never pushed out.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(HdsIcon.GeneralIcon.Score.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = scoreIconColor
                )
                Text(
                    text = review.rating.toString(),
                    style = TypographyTokens.Caption.toTextStyle(contentColor),
                )
                // Takes the leftover width in the header row, pushing any badges to its end edge.
                Spacer(modifier = Modifier.weight(1f))
                // Each of the three optional attributes adds a badge only when it is non-null, so
                // a header can show zero to three badges, all in the same style.
                review.ageLevel?.let {
                    HDSBadge(type = BadgeShape.RECTANGLE, size = BadgeSize.M, color = BadgeColor.LIGHT_MINT, text = it)
                }
                review.skinType?.let {
                    HDSBadge(type = BadgeShape.RECTANGLE, size = BadgeSize.M, color = BadgeColor.LIGHT_MINT, text = it)
                }
                review.skinConcerns?.let {
                    HDSBadge(type = BadgeShape.RECTANGLE, size = BadgeSize.M, color = BadgeColor.LIGHT_MINT, text = it)
                }
            }
            // Long excerpts are cut after two lines with an ellipsis, keeping card heights
            // bounded.
            Text(
                text = review.singleLineText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.Body.toTextStyle(TextColors.secondary),
            )
        }
        // The placeholder and error painters are the same resource, so a failed load looks the
        // same as one still loading.
        ValraZoAsyncImage(
            model = review.imageUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            error = painterResource(ImageSizeDefaults.placeholder()),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Call-to-action card with an illustration, two lines of prompt text and a trailing arrow.
 */
@Composable
private fun ReviewWriteBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same click, shadow and background order as ReviewCard, plus a 1dp border drawn on the same
    // 16dp rounded shape.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(bannerBackgroundColor, RoundedCornerShape(16.dp))
            .border(1.dp, bannerBorderColor, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.icon_face_proud_3d),
            contentDescription = null,
            modifier = Modifier.size(60.dp)
        )
        Spacer(modifier = Modifier.size(4.dp))
        // Here weight(1f) fills all remaining width, which pins the arrow icon to the end edge.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = stringResource(R.string.highlight_review_write_text_1),
                style = TypographyTokens.Caption.toTextStyle(contentColor)
            )
            Text(
                text = stringResource(R.string.highlight_review_write_text_2),
                style = TypographyTokens.Body.toTextStyle(contentColor)
            )
        }
        Icon(
            imageVector = ImageVector.vectorResource(HdsIcon.GeneralIcon.ArrowRight.iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = contentColor
        )
    }
}

/**
 * Compact, content-sized button of a circular arrow over a label. It has no shadow or background
 * of its own.
 */
@Composable
private fun ShowAllReview(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The size is set before the background and padding. This gives a 32dp circle with the
        // glyph drawn in the 16dp area left after 8dp padding on each side.
        Icon(
            imageVector = ImageVector.vectorResource(HdsIcon.GeneralIcon.Right.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .background(BackgroundColors.iconButton, CircleShape)
                .padding(8.dp),
            tint = contentColor
        )
        Text(
            text = stringResource(R.string.show_all_review),
            style = TypographyTokens.Label.toTextStyle(contentColor)
        )
    }
}
