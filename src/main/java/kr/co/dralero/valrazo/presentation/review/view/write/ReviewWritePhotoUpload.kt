/*
 * Renders the photo section of a review-write screen: a heading, a points summary box, a camera
 * upload button and, once photos exist, a horizontal strip of thumbnails. Data arrives as lambdas
 * that are invoked during composition, and every user action leaves as a ReviewWriteViewModel
 * intent passed to dispatchIntent. PhotoUpload composes ReviewWritePointBox and
 * ReviewWritePhotoList, and the list builds one PhotoThumb per image. The only local state is the
 * remembered scroll position of the strip and the remembered click lambdas.
 */
package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.animation.animateColorAsState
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import colors.BackgroundColors
import colors.IconActive
import colors.IconInactive
import app.ui.palette.TextColors

import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState

import image.ImageSizeDefaults

import app.bridge.UiIntent

import review3.ReviewWritePoint

import app.res.StringRes

import app.typography.TypographyTokens
import app.typography.toTextStyle

import image2.ImageSize

import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import kr.co.dralero.valrazo.presentation.util.testTextColor
import kr.co.dralero.valrazo.presentation.util.testTint
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer as DsSpacer

/**
 * Lays out the section top to bottom, in this order: title, points box, upload button, then the
 * thumbnail strip. The strip is included only when photoList() returns at least one image.
 */
@Composable
fun PhotoUpload(
    pointList: () -> List<ReviewWritePoint>,
    photoList: () -> List<ReviewWriteImage>,
    dispatchIntent: (UiIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 16.dp)
    ) {
        // Created outside the `if` below, so the scroll position is kept while the strip leaves
        // composition (photo list emptied) and comes back when photos are added again.
        val reviewWritePhotoListState = rememberLazyListState()
        val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // Remembered without keys, so the button gets the same onClick instance on every
        // recomposition. It keeps the keyboard controller and dispatchIntent captured on first
        // composition.
        val onReviewUploadClick = remember {
            {
                // The keyboard is hidden before the upload intent is sent; if no controller is
                // available, only the intent is dispatched.
                softwareKeyboardController?.hide()
                dispatchIntent(ReviewWriteViewModel.Intent.ClickPhotoUpload)
            }
        }

        Text(
            text = stringResource(StringRes.review_write_photo_upload_title),
            style = TypographyTokens.heading.toTextStyle(TextColors.primary)
        )
        Spacer(modifier = Modifier.size(SpacingDimens.sectionSpacing))
        // Emits nothing, including its trailing spacer, when the point list is empty, so the
        // button then follows the title spacer directly.
        ReviewWritePointBox(pointList = pointList)

        HDSLineButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.L,
            state = LineButtonState.Enabled,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringRes.review_write_photo_upload_button),
            icon = IconChangeSetting.Left(HdsIcon.GeneralIcon.Camera),
            onClick = onReviewUploadClick
        )

        if (photoList().isNotEmpty()) {
            // The 16 spacing belongs with the strip, so there is no extra gap under the button
            // when there are no photos.
            DsSpacer(SpacingSize.SPACING_16)
            ReviewWritePhotoList(
                scrollState = reviewWritePhotoListState,
                photoList = photoList,
                dispatchIntent = dispatchIntent
            )
        }
    }
}

/**
 * Draws one check icon and label for a single point condition. Both colours follow isGoalAchieved,
 * animating between the active/primary and inactive/disabled pair when it flips.
 */
@Composable
private fun PointCondition(point: ReviewWritePoint) {
    Row(
        modifier = Modifier.testTag("ReviewWritePointBox_PointCondition"),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The `when` is exhaustive over PointType with no else branch, so adding a type requires
        // adding its label here.
        val text = when (point.type) {
            ReviewWritePoint.PointType.PHOTHO -> stringResource(StringRes.review_write_photo_point_box_condition_photo)
            ReviewWritePoint.PointType.VALRAZO_SHOPPING -> stringResource(StringRes.review_write_photo_point_box_condition_shopping)
        }

        // On first composition the colour starts at its target with no animation; later changes of
        // isGoalAchieved animate from the current colour.
        val iconTint by animateColorAsState(
            if (point.isGoalAchieved) IconActive else IconInactive,
            label = ""
        )
        val textStyleColor by animateColorAsState(
            if (point.isGoalAchieved) TextColors.primary else TextColors.disabled,
            label = ""
        )

        // The tint is also passed to testTint so tests can read the colour currently applied.
        Icon(
            painter = HdsIcon.GeneralIcon.CheckLine.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .testTint(iconTint),
            tint = iconTint
        )

        Text(
            text = text,
            modifier = Modifier.testTextColor(textStyleColor),
            style = TypographyTokens.caption.toTextStyle(
                textStyleColor
            )
        )
    }
}

/**
 * Shows a fixed 88dp box with a title and an "achieved / total" point count above a row of
 * conditions. Nothing is drawn for an empty list.
 */
@Composable
fun ReviewWritePointBox(
    modifier: Modifier = Modifier,
    pointList: () -> List<ReviewWritePoint>
) {
    // Invoked once and shadowed, so the sums and the condition row below all use the same snapshot
    // of the list.
    val pointList = pointList()

    if (pointList.isNotEmpty()) {
        Column(
            modifier = modifier
                .testTag("ReviewWritePointBox")
                .fillMaxWidth()
                .height(88.dp)
                .background(
                    color = BackgroundColors.subtle,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Example: points 100 (achieved) and 200 (not achieved) give totalPointSum 300 and
            // goalAchieveSum 100. The box shows "100/300P", with each number passed through
            // toCommaString.
            val totalPointSum = pointList.sumOf { it.point }
            // Unachieved points count as 0, so goalAchieveSum never exceeds totalPointSum when all
            // points are non-negative.
            val goalAchieveSum = pointList.sumOf {
                if (it.isGoalAchieved) {
                    it.point
                } else {
                    0
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(StringRes.review_write_photo_point_box_title),
                    style = TypographyTokens.subheading.toTextStyle(TextColors.primary)
                )

                // Achieved points / total points
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        text = goalAchieveSum.toCommaString(),
                        style = TypographyTokens.body.toTextStyle(TextColors.accent)
                    )
                    Text(
                        text = "/",
                        style = TypographyTokens.body.toTextStyle(TextColors.accent)
                    )
                    Text(
                        text = totalPointSum.toCommaString() + "P",
                        style = TypographyTokens.body.toTextStyle(TextColors.accent)
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Conditions appear in list order, 16dp apart, in a single non-scrolling row.
                pointList.forEach { PointCondition(it) }
            }
        }

        // Inside the non-empty branch, so the gap below the box disappears together with the box.
        Spacer(modifier = Modifier.size(SpacingDimens.sectionSpacing))
    }
}

/**
 * Horizontal lazy strip of thumbnails, 8dp apart. Taps on a thumbnail and on its delete badge are
 * turned into separate intents that carry the tapped ReviewWriteImage.
 */
@Composable
private fun ReviewWritePhotoList(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    photoList: () -> List<ReviewWriteImage>,
    dispatchIntent: (UiIntent) -> Unit
) {
    // Both handlers are remembered without keys and keep the dispatchIntent from first
    // composition; the per-item lambdas below only bind the photo.
    val onClickPhotoThumbnail: (ReviewWriteImage) -> Unit = remember {
        { photo ->
            dispatchIntent(ReviewWriteViewModel.Intent.ClickPhotoThumbnail(photo))
        }
    }
    val onClickPhotoDelete: (ReviewWriteImage) -> Unit = remember {
        { photo ->
            dispatchIntent(ReviewWriteViewModel.Intent.ClickPhotoThumbnailDelete(photo))
        }
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth(),
        state = scrollState,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are given no key, so the lazy row tracks each thumbnail by its index; deleting a
        // photo shifts the later ones into earlier slots.
        items(photoList()) { photo ->
            PhotoThumb(
                photo = photo,
                onThumbClick = {
                    onClickPhotoThumbnail(photo)
                },
                onDeleteClick = {
                    onClickPhotoDelete(photo)
                }
            )
        }
    }
}

/**
 * Draws an 80dp rounded thumbnail with a delete badge in the top-end corner and, for non-Default
 * images, a type caption along the bottom.
 */
@Composable
private fun PhotoThumb(
    photo: ReviewWriteImage,
    onThumbClick: () -> Unit = { },
    onDeleteClick: () -> Unit = { }
) {
    // The whole square is the thumbnail's click target. The badge has its own click handler, so
    // taps on the badge go to onDeleteClick.
    Box(
        modifier = Modifier
            .size(80.dp)
            .clickable(onClick = onThumbClick)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // Loads photo.path at original size, cropped to fill the square, and shows the placeholder
        // until the image is ready.
        ValraZoAsyncImage(
            model = photo.path,
            contentDescription = null,
            imageSize = ImageSize.ORIGINAL,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            contentScale = ContentScale.Crop
        )
        // The 4dp padding comes before noRippleClickable, so the tappable area is only the icon
        // stack, not the padding around it.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 4.dp, end = 4.dp)
                .noRippleClickable(onDeleteClick),
            contentAlignment = Alignment.Center
        ) {
            // Drawn first, so this white 16dp circle sits under the 20dp delete icon and fills in
            // behind it.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(Color.White)
            )
            Icon(
                painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = IconInactive
            )
        }
        // Default images get no caption. Other types show typeName on a 20dp, 50% black strip
        // across the bottom of the thumbnail.
        if (photo.type != ReviewWriteImage.ImageType.Default) {
            Text(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(color = Color.Black.copy(alpha = 0.5f)),
                text = photo.type.typeName,
                style = TypographyTokens.label.toTextStyle(Color.White),
                textAlign = TextAlign.Center
            )
        }
    }
}
