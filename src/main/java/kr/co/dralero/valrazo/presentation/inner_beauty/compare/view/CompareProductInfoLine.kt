/*
 * Draws the product row of a comparison screen, with one column per product showing its image,
 * brand and name, and an optional row of purchase buttons underneath. CompareProductInfoLine
 * passes the products to CompareValueLayout in list order. It fetches the third one with
 * getOrNull, so a two-product list fills the third slot with null. ProductInfo and PurchaseButton
 * both accept a nullable product. For null they draw dash placeholders or nothing, so every slot
 * is still composed. The click callbacks only ever receive a non-null product.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import app.res.ColorRes
import app.res.StringRes
import domain.product.Product
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.nonScaledSp
import image.ImageSizeDefaults

/**
 * The require call throws IllegalArgumentException during composition for any other count; for
 * example, a one-element or four-element list fails before anything is drawn.
 */
@Composable
fun CompareProductInfoLine(
    products: List<Product>,
    onProductClick: (Product) -> Unit,
    onPurchaseButtonClick: (Product) -> Unit,
    modifier: Modifier = Modifier
) {
    // Two or three products are compared side by side
    require(products.size in 2..3)
    Column(modifier = modifier.background(colorResource(ColorRes.white))) {
        // Each slot gets Modifier.weight(1f), so the slots take equal shares in whatever Row or
        // Column scope the layout provides. With two products, the third slot still renders
        // placeholder content rather than being left out.
        CompareValueLayout(
            firstContent = {
                ProductInfo(
                    product = products[0],
                    onProductClick = onProductClick,
                    modifier = Modifier.weight(1f)
                )
            },
            secondContent = {
                ProductInfo(
                    product = products[1],
                    onProductClick = onProductClick,
                    modifier = Modifier.weight(1f)
                )
            },
            thirdContent = {
                ProductInfo(
                    product = products.getOrNull(2),
                    onProductClick = onProductClick,
                    modifier = Modifier.weight(1f)
                )
            }
        )

        // The purchase row is shown only if at least one product can be purchased
        if (products.any { it.purchaseButtonLabel != null }) {
            // An 8.dp gap separates the info row from the purchase row.
            Spacer(modifier = Modifier.size(8.dp))
            // A product without a label still occupies its weighted slot as an empty Box, so each
            // button stays under its own product column.
            CompareValueLayout(
                firstContent = {
                    PurchaseButton(
                        product = products[0],
                        onPurchaseButtonClick = onPurchaseButtonClick,
                        modifier = Modifier.weight(1f)
                    )
                },
                secondContent = {
                    PurchaseButton(
                        product = products[1],
                        onPurchaseButtonClick = onPurchaseButtonClick,
                        modifier = Modifier.weight(1f)
                    )
                },
                thirdContent = {
                    PurchaseButton(
                        product = products.getOrNull(2),
                        onPurchaseButtonClick = onPurchaseButtonClick,
                        modifier = Modifier.weight(1f)
                    )
                }
            )
        }
    }
}

/**
 * For a null product this shows the placeholder image and dash texts, and taps are ignored.
 */
@Composable
fun ProductInfo(
    product: Product?,
    onProductClick: (Product) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(top = 32.dp)
            .fillMaxWidth()
            .noRippleClickable {
                // The whole column is the tap target, but a null product does nothing when tapped.
                if (product != null) onProductClick(product)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // These three values are shared by the brand and name placeholder branches below.
        val placeHolderText = stringResource(id = StringRes.dash)
        val contentColor = colorResource(ColorRes.gray7)
        // The same painter serves as the loading placeholder and the error fallback. A null or
        // failing image URL therefore ends up showing the same default image.
        val placeholderPainter = painterResource(ImageSizeDefaults.placeholder())

        // The image has a null content description, is requested at size S, and is drawn at 68.dp
        // over a white background.
        ValraZoAsyncImage(
            product?.imageUrl,
            null,
            ImageSize.S,
            modifier = Modifier
                .size(68.dp)
                .productImageShadow()
                .background(colorResource(id = ColorRes.white)),
            placeholder = placeholderPainter,
            error = placeholderPainter
        )

        Spacer(modifier = Modifier.size(8.dp))

        // Inside this branch product is smart-cast to non-null. The brand is limited to one line
        // with an ellipsis, while the dash placeholder uses gray7.
        if (product?.brand != null) {
            Text(
                text = product.brand,
                fontSize = 13.nonScaledSp,
                lineHeight = 19.nonScaledSp,
                color = colorResource(ColorRes.gray4),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
            )
        } else {
            Text(
                text = placeHolderText,
                color = contentColor,
                fontSize = 13.nonScaledSp,
                lineHeight = 19.nonScaledSp,
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
            )
        }

        Spacer(modifier = Modifier.size(2.dp))

        // The name Text has no alignment, so it sits at the Box's top start. The dash placeholder
        // is explicitly centred within the Box's full height.
        Box(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            if (product?.name != null) {
                // Names longer than two lines are cut with an ellipsis.
                Text(
                    text = product.name,
                    fontSize = 13.nonScaledSp,
                    lineHeight = 19.nonScaledSp,
                    color = colorResource(ColorRes.black),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                )
            } else {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = placeHolderText,
                    color = contentColor,
                    fontSize = 13.nonScaledSp,
                    lineHeight = 19.nonScaledSp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                )
            }
        }
    }
}

/**
 * The Box keeps the weighted slot even when nothing is drawn in it. The label only decides whether
 * the button appears; the text shown comes from StringRes.purchase.
 */
@Composable
fun PurchaseButton(
    product: Product?,
    onPurchaseButtonClick: (Product) -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        if (product?.purchaseButtonLabel != null) {
            // The Card has no elevation and 4.dp rounded corners. Its click passes the smart-cast
            // non-null product.
            Card(
                modifier = Modifier.noRippleClickable { onPurchaseButtonClick(product) },
                shape = RoundedCornerShape(4.dp),
                elevation = 0.dp
            ) {
                Text(text = stringResource(id = StringRes.purchase))
            }
        }
    }
}
