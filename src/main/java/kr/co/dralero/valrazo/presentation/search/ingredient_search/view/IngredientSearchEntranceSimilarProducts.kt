/*
 * Renders the similar-ingredient products section of the ingredient search entrance as two
 * composables: a title row with a button for finding other products, and a horizontal strip of
 * product cards. Neither keeps state of its own. Each click path first calls a send callback and
 * then the matching on callback, so tracking and navigation stay with the caller. The same
 * EntranceHorizontalPadding is used as the title button's end padding and as the strip's content
 * padding.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.BorderColors
import color.ContainerColor
import color.LabelColor
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import app.product4.IngredientSimilarProductEntity
import image.ImageSizeDefaults
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onImpression
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.layout.LineWeight
import app.layout.Orientation
import app.model.size.GarmentSize
import app.model.size.LineMode
import app.typography.TypographyTokens
import app.typography.textStyle
import image2.ImageSize

@Composable
fun SimilarProductsTitle(
    modifier: Modifier = Modifier,
    onFindWithOtherProductsClick: () -> Unit = {},
    sendFindWithOtherProductsClick: () -> Unit = {}
) {

    // The title gets weight(1f), so it takes whatever width is left after the wrap-content button
    // on the right.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        HDSTitle(
            title = stringResource(R.string.similar_ingredient_product),
            titleSize = GarmentSize.S,
            modifier = Modifier.weight(1f),
            line = LineMode.SingleLine
        )

        // Modifier order matters here. The outer end padding leaves a gap outside the pill, and
        // the background and border then draw over the full 32 dp height. Because clickable comes
        // after the inner 8 dp start and 12 dp end padding, the tap target is only the area inside
        // that padding.
        Row(
            modifier = Modifier
                .padding(end = EntranceHorizontalPadding)
                .wrapContentWidth()
                .height(32.dp)
                .background(
                    color = ContainerColor,
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = 1.dp,
                    color = BorderColors.outline,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 8.dp, end = 12.dp)
                .clickable(
                    onClick = remember(sendFindWithOtherProductsClick, onFindWithOtherProductsClick) {
                        {
                            // The remember keys are the two callbacks, so this lambda is rebuilt
                            // only when one of them changes. Otherwise it would keep calling the
                            // callbacks captured at first composition.
                            sendFindWithOtherProductsClick()
                            onFindWithOtherProductsClick()
                        }
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The description is null because the text beside the icon already labels the button.
            Image(
                painter = HdsIcon.Icon3D.IngredientSimilar3D.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            Text(
                text = stringResource(R.string.find_with_other_products),
                style = textStyle(TypographyTokens.label, LabelColor)
            )
        }
    }
}

/**
 * Shows one 80 dp wide card per entry in products, scrolled horizontally with 12 dp gaps. An empty
 * list emits no items, but the row still takes the full width. Impressions report the product
 * together with its position, while clicks report the product only.
 */
@Composable
fun SimilarProducts(
    products: List<IngredientSimilarProductEntity>,
    modifier: Modifier = Modifier,
    sendSimilarProductImpression: (IngredientSimilarProductEntity, Int) -> Unit = { _, _ -> },
    onSimilarProductClick: (IngredientSimilarProductEntity) -> Unit = {},
    sendSimilarProductClick: (IngredientSimilarProductEntity) -> Unit = {},
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = EntranceHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The index is the product's 0-based position in products, so the third card reports index
        // 2. That value reaches sendSimilarProductImpression unchanged.
        itemsIndexed(products) { index, product ->
            Column(
                modifier = Modifier
                    .width(80.dp)
                    .wrapContentHeight()
                    .background(
                        color = ContainerColor,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = BorderColors.outline,
                        shape = RoundedCornerShape(8.dp)
                    )
                    // Reports the product once it has been shown in the row
                    .onImpression(product.id) {
                        // The key passed to onImpression is product.id, not the index, so what it
                        // keys on follows the product rather than its position in the list.
                        sendSimilarProductImpression(product, index)
                    }
                    .clickable {
                        // The whole card and the analysis button below run the same send-then-on
                        // sequence, so a change to one handler should be mirrored in the other.
                        sendSimilarProductClick(product)
                        onSimilarProductClick(product)
                    }
            ) {
                // The image is sized 80 dp and then padded by 8 dp, so the picture draws in a 64
                // dp square inside the card's 80 dp width. The same placeholder painter is used
                // while loading and on error.
                ValraZoAsyncImage(
                    product.imageUrl,
                    null,
                    ImageSize.S,
                    modifier = Modifier
                        .size(80.dp)
                        .padding(8.dp),
                    placeholder = painterResource(ImageSizeDefaults.placeholder()),
                    error = painterResource(ImageSizeDefaults.placeholder())
                )

                // A thin horizontal divider separates the image area from the analysis button.
                HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)

                // The button fills the card width with 4 dp of vertical padding. Its trailing
                // lambda repeats the card's click calls in the same order.
                HDSTextButton(
                    stringResource(R.string.similaringredienthintproduct_analysis),
                    ButtonPriority.Secondary,
                    ComponentSize.S,
                    ButtonState.Enabled,
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    sendSimilarProductClick(product)
                    onSimilarProductClick(product)
                }
            }
        }
    }
}
