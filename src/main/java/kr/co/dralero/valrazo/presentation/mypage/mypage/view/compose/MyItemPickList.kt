/*
 * Renders a section of the user's picked products: a header with the average review rating and a
 * change button, then the product cards, then a tappable row for the compatibility result. A
 * single product gets one full-width card; any other count goes into a horizontally scrolling row
 * of fixed-width cards. Each card shows a product row, a divider and a review row with five stars,
 * and reports impressions through trackImpression keyed on its product. Card callbacks take only
 * the product. The list-level composables add the card's position before calling the caller's
 * callbacks: always 0 for the single card, the list index in the carousel.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import token.HdsTokenProperty
import android.icu.text.DecimalFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailState
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailStyle
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailType
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import app.layout.Orientation
import app.layout.LineWeight
import app.ui.palette.TextColors
import palette.Background
import palette.disabled
import palette.ratingStar
import palette.surface
import app.notification.MyProductEntity
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Entry point. Product callbacks receive the product and its position in myProducts. An empty list
 * is not special-cased: it falls into the carousel branch, which then shows only its two spacers,
 * and the header shows an average of 0.
 */
@Composable
public fun MyItemPickList(
    myProducts: List<MyProductEntity>,
    onClickChangeItem: () -> Unit,
    onClickProduct: (MyProductEntity, Int) -> Unit,
    onImpressionProduct: (MyProductEntity, Int) -> Unit,
    onClickReview: (MyProductEntity, Int) -> Unit,
    onClickCompatibilityResult: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    0f to surface,
                    1f to Background,
                )
            )
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Averages only the non-null ratings and is recomputed only when myProducts changes. For
        // example, ratings 4, null and 5 reduce to [4, 5] and give 4.5. If every rating is null,
        // or the list is empty, the result is 0.0 rather than the NaN that average() returns for
        // an empty collection.
        val averageRating = remember(myProducts) {
            myProducts
                .mapNotNull { it.reviewRating }
                .let { ratings -> if (ratings.isEmpty()) 0.0 else ratings.average() }
        }
        MyItemPickHeader(
            rating = averageRating,
            onClickChange = onClickChangeItem,
            modifier = Modifier
                .padding(horizontal = 20.dp),
        )
        // Only exactly one product takes this branch; zero or two or more products use the
        // carousel.
        if (myProducts.size == 1) {
            val product = myProducts.first()

            MyItemPick(
                product = product,
                onClickProduct = { onClickProduct.invoke(it, 0) },
                onImpressionProduct = { onImpressionProduct.invoke(it, 0) },
                onClickReview = { onClickReview.invoke(it, 0) },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
            )
        } else {
            // No horizontal padding here, unlike the siblings: the carousel's own spacers inset
            // the first and last cards so the content can scroll to the screen edge.
            MyItemPickCarousel(
                products = myProducts,
                onClickProduct = onClickProduct,
                onImpressionProduct = onImpressionProduct,
                onClickReview = onClickReview,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        CompatibilityResultEntry(
            onClick = onClickCompatibilityResult,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
    }
}

@Composable
private fun CompatibilityResultEntry(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes first in the chain, so the tap area covers the background and the padding,
    // not just the content.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(
                color = Color(0xB2FFFFFF),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // 아이콘
        Image(
            painter = painterResource(id = DrawableRes.icon_graph_c_3d),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
        )

        // 텍스트 - 남는 공간 모두 차지
        Text(
            text = stringResource(id = StringRes.show_compatibility_result),
            style = TypographyTokens.body.toTextStyle(TextColors.secondary),
            modifier = Modifier.weight(1f)
        )

        // 오른쪽 아이콘 (우측 화살표)
        Icon(
            imageVector = ImageVector.vectorResource(id = HdsIcon.GeneralIcon.ArrowRight.iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = TextColors.secondary
        )
    }
}

@Composable
private fun MyItemPickHeader(
    rating: Double,
    onClickChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = StringRes.my_item_pick),
            style = TypographyTokens.title.toTextStyle(TextColors.primary),
        )
        // "#.##" shows at most two fraction digits and drops trailing zeros. So 4.5 shows as
        // "4.5", 4.333 as "4.33" and 4.0 or 0.0 as "4" or "0". remember keeps one formatter
        // instance across recompositions.
        val decimalFormat = remember { DecimalFormat("#.##") }
        // The formatted number is passed as the format argument of average_rating. weight(1f) lets
        // this text take the free width, which pushes the change button to the end of the row.
        Text(
            text = stringResource(
                id = StringRes.average_rating,
                decimalFormat.format(rating),
            ),
            modifier = Modifier.weight(1f),
            style = TypographyTokens.body.toTextStyle(TextColors.secondary),
        )

        HDSTextButton(
            text = stringResource(StringRes.change_item),
            priority = ButtonPriority.Primary,
            size = ComponentSize.M,
            state = ButtonState.Enabled,
            onClick = onClickChange,
        )
    }
}

@Composable
private fun MyItemPickCarousel(
    products: List<MyProductEntity>,
    onClickProduct: (MyProductEntity, Int) -> Unit,
    onImpressionProduct: (MyProductEntity, Int) -> Unit,
    onClickReview: (MyProductEntity, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row scrolls horizontally with its own remembered scroll state. Cards are laid out
    // eagerly, with no lazy composition, so every product composes at once.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // This 8dp spacer plus the 12dp arrangement gap puts the first card 20dp from the edge.
        // That matches the 20dp horizontal padding of the header and entry row. The trailing
        // spacer does the same after the last card.
        Spacer(modifier = Modifier.size(8.dp))

        products.forEachIndexed { index, product ->
            MyItemPick(
                product = product,
                onClickProduct = { onClickProduct(it, index) },
                onImpressionProduct = { onImpressionProduct(it, index) },
                onClickReview = { onClickReview(it, index) },
                modifier = Modifier.width(width = 240.dp),
            )
        }

        Spacer(modifier = Modifier.size(8.dp))
    }
}

@Composable
private fun MyItemPick(
    product: MyProductEntity,
    onClickProduct: (MyProductEntity) -> Unit,
    onImpressionProduct: (MyProductEntity) -> Unit,
    onClickReview: (MyProductEntity) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The shadow is applied before the rounded surface background, so it is drawn behind the
    // card's shape.
    Column(
        modifier = modifier
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(
                color = surface,
                shape = RoundedCornerShape(16.dp)
            )
            .trackImpression(key = product) {
                onImpressionProduct.invoke(product)
            },
    ) {
        MyItemPickProduct(
            product = product,
            onClick = { onClickProduct.invoke(product) },
        )
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.HORIZONTAL,
        )
        // A null reviewReview rating is passed through unchanged; MyItemPickReview and
        // ReviewRating treat null as "no rating".
        MyItemPickReview(
            rating = product.reviewRating,
            onClick = { onClickReview.invoke(product) },
        )
    }
}

@Composable
private fun MyItemPickProduct(
    product: MyProductEntity,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole padded row is the tap target for onClickProduct.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ThumbnailImage and BrandProductName are called with ThumbnailScope as the receiver.
        with(ThumbnailScope) {
            ThumbnailImage(
                thumbnail = product.imageUrl,
                state = ThumbnailState.PRODUCT,
                type = ThumbnailType.Fit,
                modifier = Modifier.size(55.dp),
                style = ThumbnailStyle.OUTLINE,
            )
            BrandProductName(
                productName = product.productName,
                brandName = product.brandName,
            )
        }
    }
}

@Composable
private fun MyItemPickReview(
    rating: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(
                horizontal = 12.dp,
                vertical = 10.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label depends only on whether a rating exists: null shows
        // pigment_review_rating_title and any non-null value shows review_write_complete. Either
        // way, the row calls the same onClick.
        Text(
            text = if (rating == null) {
                stringResource(StringRes.pigment_review_rating_title)
            } else {
                stringResource(StringRes.review_write_complete)
            },
            modifier = Modifier.weight(1f),
            style = TypographyTokens.label.toTextStyle(TextColors.tertiary),
        )

        ReviewRating(
            rating = rating,
        )
    }
}

@Composable
private fun ReviewRating(
    rating: Int?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Always draws five stars. Star i is filled only when the rating is non-null and i <
        // rating. A rating of 3 fills indices 0, 1 and 2 and leaves 3 and 4 disabled. A null or 0
        // rating fills none, and a value above 5 fills all five.
        repeat(times = 5) { index ->
            val isFilled = (rating != null) && index < rating
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = HdsIcon.GeneralIcon.Score.iconRes,
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (isFilled) {
                    ratingStar
                } else {
                    disabled
                },
            )
        }
    }
}
