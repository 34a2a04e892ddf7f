/*
 * Renders the row shown after an item is added to the cart. The row holds the product thumbnail
 * with an optional stamp overlay, a message that depends on whether the item was newly added or
 * already present, and a button that invokes the caller's go-to-cart callback. AddCartResult lays
 * out the row and hands the thumbnail to GoodsImage.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.BorderColors
import app.ui.palette.TextColors
import image.ImageSizeDefaults
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import image2.ImageSize

@Composable
fun AddCartResult(
    imageUrl: String,
    stampImageUrl: String,
    isNew: Boolean,
    onClickGoToCart: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GoodsImage(imageUrl, stampImageUrl)
        // weight(1f) gives the message all the width left after the 50dp image and the button, so
        // long text wraps instead of pushing the button off the row.
        Text(
            text = stringResource(if (isNew) StringRes.add_cart_new else StringRes.add_cart_duplicated),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            style = TypographyTokens.body.toTextStyle(TextColors.primary)
        )
        // The button keeps no state of its own and forwards each click to onClickGoToCart.
        HDSTextButton(
            text = stringResource(StringRes.go_immediately),
            priority = ButtonPriority.Primary,
            size = ComponentSize.S,
            state = ButtonState.Enabled,
            onClick = onClickGoToCart
        )
    }
}

@Composable
private fun GoodsImage(
    imageUrl: String,
    stampImageUrl: String
) {
    // The stamp's fillMaxSize fraction is taken from the bounds of this 50dp Box.
    Box(Modifier.size(50.dp), contentAlignment = Alignment.Center) {
        ValraZoAsyncImage(
            imageUrl,
            null,
            ImageSize.S,
            modifier = Modifier
                .size(50.dp)
                .border(1.dp, BorderColors.outline, RoundedCornerShape(4.dp)),
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            error = painterResource(ImageSizeDefaults.placeholder())
        )

        // An empty stamp URL skips the overlay entirely, so no load is attempted.
        if (stampImageUrl.isNotEmpty())
            // Under the Box's 50dp maximum constraints, fillMaxSize(0.32f) measures the stamp at
            // 16dp square. The layout block reports that measured size and places the stamp at the
            // origin, which pins it to the top-left corner over the thumbnail.
            ValraZoAsyncImage(
                stampImageUrl,
                null,
                ImageSize.S,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    }
                    .fillMaxSize(0.32f),
                alignment = Alignment.TopStart
            )
    }
}
