/*
 * Renders the product part of the review-writing form in Compose: a tappable search prompt while
 * no product is set, otherwise the chosen product's image, brand and name. ReviewWriteProduct
 * calls getProduct each time it composes and chooses the branch only by whether the result is
 * null. Neither branch keeps form state. Taps are only reported upward as ReviewWriteViewModel
 * intents through dispatchIntent. The shown view changes only when getProduct's result changes and
 * this composable recomposes. The supplied BringIntoViewRequester lets the caller scroll the whole
 * section into view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package kr.co.dralero.valrazo.presentation.review.view.write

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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors
import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import image.ImageSizeDefaults
import image2.ImageSize
import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import app.layout.LineWeight
import app.layout.Orientation
import app.res.StringRes
import review3.ReviewWriteState
import token.HdsTokenProperty
import app.typography.TypographyTokens
import app.typography.toTextStyle

/** Product section of the review form: a search prompt until a product is chosen, then its summary. */
@Composable
fun ReviewWriteProduct(
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    dispatchIntent: (UiIntent) -> Unit,
    isGgom: () -> Boolean,
    getProduct: () -> ReviewWriteState.Product?,
) {
    // The requester comes first in the modifier chain, outside the padding, so a bring-into-view
    // request covers the full width including the 20 dp side margins.
    Column(
        modifier = Modifier
            .bringIntoViewRequester(requester)
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ) {
        // Reading through the getter here means any state it reads is read inside this column's
        // content scope rather than in the caller.
        val product = getProduct()
        Spacer(Modifier.size(SpacingDimens.sectionSpacing))
        if (product == null) {
            GetProduct(dispatchIntent)
        } else {
            // isGgom is passed on as a lambda, so ProductInfo evaluates it only when it composes.
            ProductInfo(product.imageUrl, product.brandName, product.productName, dispatchIntent, isGgom)
        }
        Spacer(Modifier.size(SpacingDimens.sectionSpacing))
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
    }
}

@Composable
private fun GetProduct(dispatchIntent: (UiIntent) -> Unit) {
    // remember has no key, so this lambda keeps the dispatchIntent from the first composition even
    // if a later call passes a different one.
    val onClick = remember { { dispatchIntent(ReviewWriteViewModel.Intent.ClickGetProduct) } }
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(StringRes.review_write_search_product_title),
            style = TypographyTokens.title.toTextStyle(TextColors.primary)
        )
        // The asterisk, drawn in the required-mark colour beside the title, marks the product as a
        // required field.
        Text(
            "*",
            style = TypographyTokens.label.toTextStyle(ValrazoColors.requiredMark)
        )
    }
    Spacer(Modifier.size(SpacingDimens.titleSpacing))
    // A 99999 dp corner radius exceeds half the 40 dp height, so the shape is clamped into a full
    // pill. background and clickable come before padding, so the tap area covers the whole pill,
    // including the 16 dp insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(ValrazoColors.fieldBackground(), RoundedCornerShape(99999.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description treats the icon as decorative, leaving the hint text to
        // describe the row.
        Icon(
            HdsIcon.GeneralIcon.Search.painterResource(),
            null,
            Modifier.size(20.dp),
            tint = ValrazoColors.searchIcon
        )
        Text(
            stringResource(StringRes.enter_search_word),
            style = TypographyTokens.hint.toTextStyle(TextColors.secondary)
        )
    }
}

@Composable
private fun ProductInfo(
    productImageUrl: String,
    brandName: String,
    productName: String,
    dispatchIntent: (UiIntent) -> Unit,
    isGgom: () -> Boolean = { false },
) {
    // Like the search row's handler, this remember has no key and keeps the first dispatchIntent
    // it saw.
    val onChangeProduct = remember { { dispatchIntent(ReviewWriteViewModel.Intent.ClickChangeProduct) } }
    Row(
        modifier = Modifier.height(60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(60.dp).hdsShadow(HdsTokenProperty.Shadow.CARD, 8.dp)
                .background(ValrazoColors.imageBackground, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxSize(0.8f) inside the 60 dp box gives a 48 dp image (60 × 0.8), centred by
            // the box. The same placeholder is shown both while loading and on error. Fit scales
            // the whole image to stay visible without cropping.
            ValraZoAsyncImage(
                productImageUrl,
                null,
                ImageSize.S,
                modifier = Modifier.fillMaxSize(0.8f),
                placeholder = painterResource(ImageSizeDefaults.placeholder()),
                error = painterResource(ImageSizeDefaults.placeholder()),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(Modifier.size(SpacingDimens.imageSpacing))
        // weight(1f) gives the text column only the width left after the image, spacer and
        // optional button. A long product name is therefore cut with an ellipsis after two lines
        // instead of pushing the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                brandName,
                style = TypographyTokens.brand.toTextStyle(TextColors.secondary)
            )
            Text(
                productName,
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.label.toTextStyle(TextColors.primary)
            )
        }
        // The change button is hidden in the Ggom flow.
        if (!isGgom()) {
            // The spacer sits inside the condition, so no gap is left at the row's end when the
            // button is hidden.
            Spacer(Modifier.size(SpacingDimens.buttonSpacing))
            HDSLineButton(
                ButtonPriority.Secondary,
                ButtonSize.S,
                LineButtonState.Enabled,
                Modifier.wrapContentWidth(),
                stringResource(StringRes.review_write_search_product_button),
                onClick = onChangeProduct
            )
        }
    }
}
