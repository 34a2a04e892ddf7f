/*
 * Draws a rounded, tappable row that shows a thumbnail, a label, a capped count and a down arrow.
 * MoreProductsButton measures its own width and passes a CountType to MoreProductsButtonContent,
 * which does all the drawing. Because the width is state, the label can change on the
 * recomposition after the first layout.
 */
package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import color.ColorTokens
import color.TextColorTokens
import coil.compose.AsyncImage
import images.PlaceholderImages
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.CountType
import kr.co.valrazo.designsystem.extentions.toPx
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Picks the label variant from the width the button actually gets, so callers only supply the
 * thumbnail, the count and the click handler.
 */
@Composable
fun ThumbnailScope.MoreProductsButton(
    thumbnail: String,
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The width starts at 0, so the first frame always uses UNDER_132. onSizeChanged then writes
    // the pixel width, which triggers recomposition. The 132dp threshold goes through toPx before
    // it is compared with that pixel width.
    var width by remember { mutableIntStateOf(0) }
    // The label changes once the measured width exceeds 132dp
    ThumbnailScope.MoreProductsButtonContent(
        type = if (width > 132.dp.toPx()) CountType.OVER_132 else CountType.UNDER_132,
        thumbnail = thumbnail,
        count = count,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onSizeChanged { size -> width = size.width },
        onClick = onClick,
    )
}

/**
 * This composable is stateless, and the caller chooses the label variant. Previews or callers that
 * already know the width can use it directly, without measuring.
 */
@Composable
fun ThumbnailScope.MoreProductsButtonContent(
    type: CountType,
    thumbnail: String,
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clickable comes before padding, so the 4dp inset is still part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ColorTokens.surfaceSecondary, RoundedCornerShape(8.dp))
            .clickable(
                onClick = {
                    onClick()
                },
            )
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same placeholder is used while loading and on error, so an empty or failing
        // thumbnail URL still fills the 24dp slot.
        AsyncImage(
            model = thumbnail,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .background(ColorTokens.thumbnailBackground, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp)),
            placeholder = painterResource(PlaceholderImages.thumbnail),
            error = painterResource(PlaceholderImages.thumbnail),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the label and the count all the width left between the thumbnail and
        // the arrow. horizontalScroll lets long text scroll instead of being clipped.
        Row(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when covers both CountType values exhaustively, so adding a new value stops this
            // from compiling until a branch is added.
            Text(
                text = stringResource(
                    when (type) {
                        CountType.OVER_132 -> R.string.more_products_button_over
                        CountType.UNDER_132 -> R.string.more_products_button_under
                    }
                ),
                modifier = Modifier.wrapContentWidth(),
                style = TypographyTokens.label.toTextStyle(TextColorTokens.primary)
            )
            // Counts above 9 are capped, so 10 shows "9+" while 9 shows "9". Zero and negative
            // values print as they are.
            Text(
                text = if (count > 9) "9+" else "$count",
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .wrapContentWidth(),
                style = TypographyTokens.labelStrong.toTextStyle(TextColorTokens.primary)
            )
        }
        // The arrow sits outside the scrolling row, so it stays visible at a fixed 16dp.
        Image(
            painter = painterResource(HdsIcon.GeneralIcon.ArrowDownFill.iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(ColorTokens.iconDefault)
        )
    }
}
