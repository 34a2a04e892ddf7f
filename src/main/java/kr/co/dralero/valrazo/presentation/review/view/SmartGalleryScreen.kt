/*
 * Shows a review image-slot screen: a top bar with a close button, a title, a three-column grid of
 * image slots and a bottom completion button. The screen reads the images and completeEnabled
 * flows from ReviewWriteViewModel2 and sends every tap back as a ReviewWriteIntent through
 * dispatchIntent. Each slot shows either a cropped thumbnail with a delete button and a type
 * label, or an add placeholder, depending on whether its path is empty. Apart from remembered
 * callbacks, the screen keeps no state of its own.
 */
package kr.co.dralero.valrazo.presentation.review.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors

import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

import image.ImageSizeDefaults

import image2.ImageSize

import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ReviewWriteIntent
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

@Composable
fun SmartGalleryScreen(
    viewModel: ReviewWriteViewModel2 = hiltViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new list recomposes
    // the grid.
    val images by viewModel.images.collectAsStateWithLifecycle()
    val ctaEnabled by viewModel.completeEnabled.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // Because remember has no keys, this lambda and the two below keep the same instance
        // across recompositions and hold the viewModel from the first composition.
        val onClose = remember {
            { viewModel.dispatchIntent(ReviewWriteIntent.ClickCloseIntent) }
        }
        val onDeleteClick: (ReviewWriteImage) -> Unit = remember {
            { image: ReviewWriteImage ->
                viewModel.dispatchIntent(
                    ReviewWriteIntent.ClickImageRemoveIntent(image = image)
                )
            }
        }
        // The grid position travels with the image, so a tap on the third cell sends index 2 along
        // with that cell's image.
        val onTempClick: (Int, ReviewWriteImage) -> Unit = remember {
            { index: Int, image: ReviewWriteImage ->
                viewModel.dispatchIntent(
                    ReviewWriteIntent.ClickImageAddIntent(
                        index = index,
                        image = image,
                    )
                )
            }
        }

        HDSTopBarWithIcons(
            rightItems = listOf(TopBarItem.IconButton.CloseButton(
                onClick = onClose,
            )),
            titleItem = TopBarItem.Title.SimpleTitle(
                title = stringResource(StringRes.review_smart_gallery_top_bar),
            )
        )

        Spacer(size = SpacingSize.SPACING_24)

        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(StringRes.review_smart_gallery_title),
            style = TypographyTokens.title.toTextStyle(TextColors.black),
        )

        Spacer(size = SpacingSize.SPACING_24)

        // Both this grid and the Spacer further down have weight(1f), so the height left after the
        // top bar, title, fixed spacers and CTA is split equally between them.
        LazyVerticalGrid(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .weight(1f),
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(space = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 20.dp),
        ) {
            // Items have no key and are identified by position. The per-item lambdas close over
            // that cell's index and image.
            itemsIndexed(images) { index, image ->
                SmartGalleryItem(
                    image = image,
                    modifier = Modifier.aspectRatio(1f),
                    onTempClick = { onTempClick(index, image) },
                    onDeleteClick = { onDeleteClick(image) },
                )
            }
        }


        Spacer(modifier = Modifier.weight(1f))

        // The method reference passes the view model's dispatcher straight through, so Cta builds
        // its own completion intent.
        Cta(enabled = ctaEnabled, dispatchIntent = viewModel::dispatchIntent)
    }
}

/**
 * Chooses what a slot shows from the image path alone: a thumbnail with delete for a filled slot,
 * or the add placeholder for an empty one. Both show the image type name.
 */
@Composable
private fun SmartGalleryItem(
    modifier: Modifier = Modifier,
    image: ReviewWriteImage,
    onTempClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
) {
    // The caller's modifier, which is aspectRatio(1f) from the grid, comes first, so the cell is a
    // square as wide as its column. The background and the clip use the same 8dp corners, so the
    // thumbnail is cut to the rounded shape.
    Box(
        modifier = modifier
            .background(
                color = ValrazoColors.c_F6F7F8(),
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // An empty path is the only sign of an unfilled slot. Any non-empty path is handed to the
        // image loader as its model.
        if (image.path.isNotEmpty()) {
            // 이미지 추가된 경우
            ImageThumb(
                url = image.path,
                typeName = image.type.typeName,
                onDeleteClick = onDeleteClick,
            )
        } else {
            // 추가 안한 경우
            ImageTemp(
                typeName = image.type.typeName,
                onClick = onTempClick,
            )
        }
    }
}

/**
 * The BoxScope receiver lets the delete button and the label align inside the slot's Box. Children
 * draw in order, so the label and the button sit on top of the image.
 */
@Composable
private fun BoxScope.ImageThumb(
    url: String,
    typeName: String,
    onDeleteClick: () -> Unit = {},
) {
    // Crop fills the square cell and trims whatever overflows the aspect ratio.
    ValraZoAsyncImage(
        modifier = Modifier.fillMaxSize(),
        model = url,
        contentDescription = null,
        imageSize = ImageSize.ORIGINAL,
        placeholder = painterResource(ImageSizeDefaults.placeholder()),
        contentScale = ContentScale.Crop,
    )

    // 삭제 버튼
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 4.dp, end = 4.dp)
            .noRippleClickable(onDeleteClick),
        contentAlignment = Alignment.Center,
    ) {
        // The parent centers its children, so this 16dp white circle sits under the 20dp icon with
        // a 2dp margin on each side. It fills in the icon's inner area.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(Color.White),
        )

        // At 20dp, the icon is the largest child and sets the size of the tappable delete area.
        Icon(
            painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
            tint = Color.Black,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }

    // 레이블
    Text(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .height(20.dp)
            .background(color = Color.Black.copy(alpha = 0.5f)),
        text = typeName,
        textAlign = TextAlign.Center,
        style = TypographyTokens.caption.toTextStyle(Color.White),
    )
}

/**
 * A placeholder for an unfilled slot: a plus icon over the type name.
 */
@Composable
private fun ImageTemp(
    typeName: String,
    onClick: () -> Unit = {},
) {
    // The Column wraps its content, so only the icon and label area responds to taps and shows the
    // ripple, not the whole cell.
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 추가 아이콘
        Icon(
            modifier = Modifier.size(24.dp),
            painter = HdsIcon.GeneralIcon.Plus.painterResource(),
            tint = ValrazoColors.c_ADBFBD(),
            contentDescription = null,
        )

        // 레이블
        Text(
            text = typeName,
            textAlign = TextAlign.Center,
            style = TypographyTokens.caption.toTextStyle(TextColors.grey),
        )
    }
}

@Composable
private fun Cta(
    enabled: Boolean,
    dispatchIntent: (ReviewWriteIntent) -> Unit,
) {
    // The fixed 80dp height includes no vertical padding, and the button is centered inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Because there are no keys, this keeps the dispatchIntent passed in on the first
        // composition.
        val onComplete = remember {
            { dispatchIntent(ReviewWriteIntent.ClickCompleteIntent) }
        }

        // The boolean only selects the Enabled or Disabled state. onClick is always supplied, so
        // whether a disabled button ignores taps depends on HDSSolidButton.
        HDSSolidButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringRes.review_smart_gallery_cta_button),
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = if (enabled) ButtonState.Enabled else ButtonState.Disabled,
            onClick = onComplete,
        )
    }
}
