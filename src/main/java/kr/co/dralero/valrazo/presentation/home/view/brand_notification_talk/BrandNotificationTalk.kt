/*
 * Renders a floating brand-message button on the home screen whose look depends on which
 * BrandMessageState it is given. BrandNotificationTalk dispatches on the state and binds the
 * state's adPurchaseId into the click and impression callbacks. HasInCompleteMessage draws a card
 * that animates between a wide and a square shape and can carry a count badge. RollingBrandImage
 * supplies the collapsed card's content, which alternates between two images while the lifecycle
 * is resumed. EmptyMessage draws a fixed square card with a bundled icon.
 */
package kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import kotlinx.coroutines.delay
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.ValrazoColors
import kr.co.dralero.valrazo.R
import image2.ImageSize
import token.HdsTokenProperty

@Composable
fun BrandNotificationTalk(
    state: BrandMessageState,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = {},
    onImpression: (Int) -> Unit = {},
) {
    Box(modifier = modifier) {
        // Each branch turns the Int callbacks into no-argument lambdas that already hold this
        // state's adPurchaseId, so the private composables never read the id themselves.
        when (state) {
            is BrandMessageState.HasInCompleteMessage -> HasInCompleteMessage(
                state = state,
                onClick = { onClick(state.adPurchaseId) },
                onImpression = { onImpression(state.adPurchaseId) },
            )

            is BrandMessageState.Empty -> EmptyMessage(
                onClick = { onClick(state.adPurchaseId) },
                onImpression = { onImpression(state.adPurchaseId) },
            )
        }
    }
}


@Composable
private fun HasInCompleteMessage(
    state: BrandMessageState.HasInCompleteMessage,
    onClick: () -> Unit = {},
    onImpression: () -> Unit = {},
) {
    val isExpanded = state.isExpanded
    // The targets are raw floats that are later read as dp. Expanded gives a 162x52 card inside a
    // 166x56 outer box, and collapsed gives 52x52 inside 56x56. Switching isExpanded animates
    // between them over 400 ms rather than jumping.
    val animatedSize by animateSizeAsState(
        targetValue = when {
            isExpanded -> Size(162f, 52f)
            else -> Size(52f, 52f)
        },
        animationSpec = tween(
            durationMillis = 400,
            easing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f),
        ),
        label = "",
    )

    // Leaves 4.dp around the card so the badge can sit on its top end corner
    Box(
        modifier = Modifier
            .size(
                width = animatedSize.width.dp + 4.dp,
                height = animatedSize.height.dp + 4.dp,
            )
            .noRippleClickable { onClick() }
            .trackImpression(Unit) { onImpression() },
    ) {
        // With contentAlignment CenterEnd the 52dp image stays pinned to the right edge while the
        // width animates, and the Row is drawn underneath it from the left.
        Box(
            modifier = Modifier
                .size(width = animatedSize.width.dp, height = animatedSize.height.dp)
                .hdsShadow(
                    property = HdsTokenProperty.Shadow.CARD,
                    radius = 16.dp,
                )
                .background(ValrazoColors.cardBackground, RoundedCornerShape(16.dp))
                .noRippleClickable { onClick() }
                .align(Alignment.BottomStart),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // isExpanded flips at once while the width is still animating. The Row is sized to the
            // current animated size, so it grows with the card, and maxLines = 1 keeps the label
            // from wrapping while space is narrow.
            if (isExpanded) {
                Row(
                    modifier = Modifier.size(width = animatedSize.width.dp, height = animatedSize.height.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.size(SpacingDimens.rowStart))
                    Icon(
                        painter = HdsIcon.GeneralIcon.PointFill.painterResource(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ValrazoColors.accent,
                    )
                    Spacer(modifier = Modifier.size(SpacingDimens.iconToText))
                    Text(
                        text = stringResource(id = R.string.brand_notification_talk_message),
                        modifier = Modifier.padding(end = 8.dp),
                        maxLines = 1,
                        style = TypographyTokens.label.toTextStyle().copy(color = ValrazoColors.accent),
                    )
                }
            }

            if (isExpanded) {
                // This uses the same 52dp size and 8dp padding as the brand frame in
                // RollingBrandImage, so the brand image keeps a 36dp footprint when the card
                // switches state.
                ValraZoAsyncImage(
                    model = state.brandImageUrl,
                    contentDescription = "",
                    ImageSize.S,
                    modifier = Modifier
                        .size(52.dp)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // This composable leaves composition on expand and re-enters on collapse, so its
                // remembered rolling state starts over each time it is shown.
                RollingBrandImage(
                    brandImageUrl = state.brandImageUrl,
                )
            }
        }

        // A count of zero or below shows no badge. The badge aligns TopEnd in the outer box,
        // overlapping the card's corner.
        if (state.messageCnt > 0) {
            HDSBadge(
                type = BadgeShape.CIRCLE,
                size = BadgeSize.S,
                color = BadgeColor.DEEP_RED,
                modifier = Modifier.align(Alignment.TopEnd),
                text = "${state.messageCnt}",
            )
        }
    }
}

@Composable
private fun RollingBrandImage(brandImageUrl: String) {
    // This is not reset on pause, so rolling continues from whichever image was showing when the
    // screen resumes.
    var isFirstIcon by remember { mutableStateOf(true) }
    var resumed by remember { mutableStateOf(false) }

    // resumed is the key of the LaunchedEffect below. Going from false to true cancels the old
    // effect and starts a new loop, and ON_PAUSE ends the loop by changing the key back.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { resumed = true }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { resumed = false }

    // Switches between the brand image and the point image while the screen is resumed
    LaunchedEffect(resumed) {
        while (resumed) {
            // The delay comes before the toggle, so after a resume the first image stays up for
            // 1300 ms. For example, the brand image shows from 0 ms, the drawable from 1300 ms,
            // and the brand image again from 2600 ms.
            delay(1300)
            isFirstIcon = !isFirstIcon
        }
    }

    // The incoming image slides up from one full height below while the outgoing one slides up and
    // out by its own height.
    AnimatedContent(
        targetState = isFirstIcon,
        transitionSpec = {
            slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
        },
        label = "RollingIcon",
    ) { targetState ->
        val brandResId = if (targetState) {
            // The model is a URL string in one case and an Int drawable id in the other, both
            // passed to the same model parameter.
            brandImageUrl
        } else {
            R.drawable.point_b_2_3d
        }

        // The padding is inside the 52dp box, so the brand image draws at 36dp and the drawable at
        // 44dp.
        val imagePadding = if (targetState) 8.dp else 4.dp
        ValraZoAsyncImage(
            model = brandResId,
            contentDescription = "",
            ImageSize.S,
            modifier = Modifier
                .size(52.dp)
                .padding(imagePadding)
                .clip(RoundedCornerShape(12.dp))
                .graphicsLayer { clip = true },
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun EmptyMessage(
    onClick: () -> Unit = {},
    onImpression: () -> Unit = {},
) {
    // The 56dp outer box leaves 2dp on every side of the centered 52dp card, keeping its footprint
    // aligned with the collapsed 56x56 state. Here click and impression sit on the inner card
    // only.
    Box(
        modifier = Modifier.size(56.dp),
    ) {
        Box(
            modifier = Modifier
                .size(52.dp)
                .hdsShadow(
                    property = HdsTokenProperty.Shadow.CARD,
                    radius = 16.dp,
                )
                .background(ValrazoColors.cardBackground, RoundedCornerShape(16.dp))
                .align(Alignment.Center)
                .noRippleClickable { onClick() }
                .trackImpression(Unit) { onImpression() },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_brand_notification_talk),
                contentDescription = "",
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
        }
    }
}
