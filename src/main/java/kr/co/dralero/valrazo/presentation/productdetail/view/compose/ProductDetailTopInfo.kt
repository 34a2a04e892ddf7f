/*
 * Renders the top block of a product detail screen as one column with 20dp side padding: a sample
 * label or a brand row, then the product name, an optional rating row and an optional review
 * summary. Whether the goods are a sample (goods?.isSample == true) drives three choices: the
 * label replaces the brand row, the name gets more top padding, and the rating row is skipped.
 * Clicks are not handled here; they are passed on to the caller through the callback parameters.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.product.model.BrandEntity
import app.catalog.ItemKind
import color.LabelBackgroundColor
import color.PrimaryColor
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.model.ProductDetail
import app.model.ProductDetailRating
import app.model.ProductType
import app.res.StringRes
import app.product3.SampleGoodsReviewEntity
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun ProductDetailTopInfo(
    product: ProductDetail,
    rating: ProductDetailRating?,
    reviewAggregations: SampleGoodsReviewEntity.AggregationsEntity?,
    onClickBrand: (BrandEntity) -> Unit,
    onClickRating: () -> Unit,
    onClickIngredientComposition: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp),
    ) {
        Spacer(SpacingSize.SPACING_16)
        // A null goods counts as not a sample, because the safe call yields null and null == true
        // is false.
        if (product.goods?.isSample == true) {
            // The product info name is filled into the sample label string resource as its format
            // argument.
            val sampleGoodsLabel = stringResource(id = StringRes.brand_sample_goods_experience, product.productInfo.name)
            Text(
                text = sampleGoodsLabel,
                style = TypographyTokens.SmallParagraph03Medium.toTextStyle(color = PrimaryColor),
                modifier = Modifier
                    .background(
                        color = LabelBackgroundColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp),
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProductDetailBrandInfo(
                    brand = product.productInfo,
                    onClick = onClickBrand,
                    modifier = Modifier,
                )
            }
        }
        Text(
            text = product.product.name,
            style = TypographyTokens.Body01Bold.toTextStyle(color = TextColors.PrimaryAlpha88),
            modifier = Modifier.padding(
                top = if (product.goods?.isSample == true) 12.dp else 8.dp,
            )
        )
        // This is the exact negation of the sample check, so products with null goods also get the
        // rating row.
        if (product.goods?.isSample != true) {
            // A null rating skips both the spacer and the rating row, so no empty gap is left.
            rating?.let {
                // Worked case: a cosmetic with isFoodType true shows the button only when hasGoods
                // is true, the goods type is NORMAL and isSaleEnded is not true. Null goods makes
                // the type null, so the button is hidden.
                Spacer(SpacingSize.SPACING_10)
                // The ingredient button appears only for cosmetics that either have ingredients or
                // have goods of the NORMAL kind that are not hidden. Ingredients: the screen's own rule
                // (every non-food product has the ingredient section); hidden: the sale has ended.
                ProductDetailRatingInfo(
                    rating = it,
                    showIngredientComposition = product.productType == ProductType.COSMETIC
                            && (!product.isFoodType || (product.hasGoods && product.goods?.type == ItemKind.NORMAL && product.goods?.isSaleEnded != true)),
                    onClickRating = onClickRating,
                    onClickIngredientComposition = onClickIngredientComposition
                )
            }
        }
        // Review aggregations appear for sample and non-sample products alike, but only when
        // hasReviews is true (some review is counted).
        reviewAggregations?.takeIf { it.reviewCount > 0 }?.let {
            // Null aggregations, or a count of zero or less, draw nothing here, not even this
            // spacer.
            Spacer(SpacingSize.SPACING_10)
            ProductDetailSampleReview(it)
        }
        // This bottom gap matches the 16dp spacer at the top of the column.
        Spacer(SpacingSize.SPACING_16)
    }
}
