/*
 * Shows a row of up to three compared products, each as a small image plus a one-line name, laid
 * out in the shared three-slot CompareValueLayout. CompareProductInfoStickyLine picks products by
 * index and gives each slot an equal weight. ProductInfoSticky draws one slot and forwards taps to
 * the caller. A missing product or name shows a centred gray dash instead of a name.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import domain.product.Product
import image.ImageSizeDefaults
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.unitSp
import app.res.ColorRes
import app.res.StringRes
import image2.ImageSize

@Composable
internal fun CompareProductInfoStickyLine(
    products: List<Product?>,
    onProductClick: (Product?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fails with IllegalArgumentException for any size outside 2 to 3, so the fixed indexes 0 and
    // 1 below are always valid; a list of four throws rather than dropping the fourth item.
    require(products.size in 2..3)

    // Every slot gets weight 1f, so the three slots split the width left after padding and spacers
    // equally, even when the third has no product.
    CompareValueLayout(
        firstContent = {
            ProductInfoSticky(
                product = products[0],
                onProductClick = onProductClick,
                modifier = Modifier.weight(1f)
            )
        },
        secondContent = {
            ProductInfoSticky(
                product = products[1],
                onProductClick = onProductClick,
                modifier = Modifier.weight(1f)
            )
        },
        thirdContent = {
            // The third slot stays empty when only two products are compared
            ProductInfoSticky(
                product = products.getOrNull(2),
                onProductClick = onProductClick,
                modifier = Modifier.weight(1f)
            )
        },
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    )
}

@Composable
fun ProductInfoSticky(
    product: Product?,
    onProductClick: (Product?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Resolved once here, outside the branches, so the dash text and color come from resources in
    // a single place.
    val dash = stringResource(StringRes.dash)
    val dashColor = colorResource(ColorRes.gray7)

    // The callback fires only for a non-null product, so taps on an empty slot are ignored even
    // though the callback type allows null.
    Row(
        modifier = modifier
            .noRippleClickable { product?.let { onProductClick(product) } },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same painter is used while loading and on error, so a failed load looks the same as
        // a pending one.
        val placeholder = painterResource(ImageSizeDefaults.placeholder())
        ValraZoAsyncImage(
            model = product?.imageUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            placeholder = placeholder,
            error = placeholder,
            modifier = Modifier
                .size(32.dp)
                .productImageShadow()
                .background(color = colorResource(ColorRes.white))
        )

        Spacer(modifier = Modifier.size(4.dp))
        // A null product or a null name both fall through to the dash branch; the check also
        // smart-casts product.name for the Text below.
        if (product?.name != null) {
            Text(
                text = product.name,
                fontSize = 13.unitSp,
                color = colorResource(ColorRes.black),
                lineHeight = 18.unitSp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                ),
            )
        } else {
            // fillMaxWidth with centre alignment puts the dash in the middle of the width left
            // beside the image, not right after it.
            Text(
                text = dash,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 13.unitSp,
                color = dashColor,
                lineHeight = 18.unitSp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                ),
            )
        }
    }
}
