/*
 * Renders a fixed-height card with a title, an info tooltip and a horizontally scrolling row of
 * recommended items, each of which is either a product or a goods entry.
 * RecentlyViewedRecommendProduct is the public entry point: it places Title and ProductList in one
 * column and passes the click and impression callbacks down unchanged. ProductList filters the
 * recommendations and reads each item's fields according to its type. It hands those fields to
 * ProductItem, which stacks ProductName, ProductPrice and Rating under a thumbnail. Every callback
 * receives the item's position in the filtered list, the row id and the typed entity.
 */
package kr.co.dralero.valrazo.presentation.recentlyviewed

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.recommendation.Recommendation
import app.recommendation.RecentlyViewedProductEntity
import app.recommendation.RecommendationGoodsEntity
import kr.co.dralero.valrazo.R

import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.tooltip.Tooltip
import kr.co.valrazo.designsystem.component.tooltip.TooltipBoxProvider
import kr.co.valrazo.designsystem.component.tooltip.trackLayoutCoordinates
import kr.co.valrazo.designsystem.component.tooltip.detectTooltipTap
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.disallowInterceptTouchEvent
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackRecommendProduct

import tooltipstyle.TooltipPosition
import tooltipstyle.TooltipSize
import tooltipstyle.TooltipTheme
import app.typography.TypographyTokens
import app.typography.toTextStyle
import color.CardBackgroundColor
import color.InfoIconColor
import color.ScoreIconColor
import app.ui.palette.TextColors

import java.text.NumberFormat

/**
 * Builds one tappable column, 120dp wide, in this order: thumbnail, name, optional price, rating.
 * When price is null the whole price row is left out, even if discountRate is set. A null stampUrl
 * reaches the thumbnail as an empty string.
 */
@Composable
private fun ProductItem(
    imageState: ThumbnailScope.ThumbnailState,
    imageUrl: String,
    brandName: String,
    productName: String,
    rating: Double,
    reviewCount: Int,
    modifier: Modifier = Modifier,
    stampUrl: String? = null,
    discountRate: Int? = null,
    price: Int? = null,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .width(120.dp)
            .clickable(onClick = onClick),
    ) {
        ThumbnailScope.ThumbnailImage(
            imageUrl = imageUrl,
            imageState = imageState,
            size = ThumbnailScope.ThumbnailSize.Small,
            style = ThumbnailScope.ThumbnailStyle.OUTLINE,
            stampUrl = stampUrl ?: ""
        )
        ProductName(brandName, productName)
        price?.let {
            ProductPrice(
                price = it,
                discountRate = discountRate
            )
        }
        Rating(rating, reviewCount)
    }
}

/**
 * Joins brand and product name with one space into a single text capped at two lines with an
 * ellipsis. A long brand name therefore leaves less room for the product name.
 */
@Composable
private fun ProductName(
    brandName: String,
    productName: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = "$brandName $productName",
        maxLines = 2,
        modifier = modifier.padding(top = 8.dp),
        style = TypographyTokens.productName.toTextStyle(TextColors.primary),
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Lays out an optional discount percentage, then the grouped price, then the localized won unit
 * string, all on one vertically centered row.
 */
@Composable
private fun ProductPrice(
    price: Int,
    modifier: Modifier = Modifier,
    discountRate: Int? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        discountRate?.let {
            // Null, zero and negative rates show no percentage. A rate of 15 renders "15% ", and
            // the trailing space separates it from the price.
            if (it > 0) {
                Text(
                    text = "$it% ",
                    style = TypographyTokens.price.toTextStyle(TextColors.highlight)
                )
            }
        }

        // The integer formatter uses the default locale, so 12900 becomes "12,900" where commas
        // are the grouping separator.
        Text(
            text = NumberFormat.getIntegerInstance().format(price),
            style = TypographyTokens.price.toTextStyle(TextColors.primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Text(
            text = stringResource(R.string.price_unit_won),
            style = TypographyTokens.priceUnit.toTextStyle(TextColors.primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Shows the score icon, the rating and the review count in one row, 2dp below the preceding
 * content.
 */
@Composable
private fun Rating(
    rating: Double,
    reviewCount: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(top = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(HdsIcon.GeneralIcon.Score.iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = ScoreIconColor
        )

        // Ratings of zero or below show "-". Other ratings show two decimals, for example 4.567
        // becomes "4.57". The decimal separator follows the default locale.
        Text(
            text = if(rating <= 0) "-" else "%.2f".format(rating),
            modifier = Modifier.padding(start = 2.dp),
            style = TypographyTokens.rating.toTextStyle(TextColors.secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The review count is grouped and wrapped in parentheses, so 1234 becomes "(1,234)". It is
        // shown even when the rating is "-".
        Text(
            text = "(${NumberFormat.getIntegerInstance().format(reviewCount)})",
            modifier = Modifier.padding(start = 2.dp),
            style = TypographyTokens.rating.toTextStyle(TextColors.secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Uses a plain horizontally scrolled Row, so every valid item is composed at once. The scroll
 * state comes from the caller, which lets the scroll position live outside this composable.
 */
@Composable
private fun ProductList(
    products: List<Recommendation>,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    onProductClick: (Int, String, RecentlyViewedProductEntity) -> Unit = { _, _, _ -> },
    onGoodsClick: (Int, String, RecommendationGoodsEntity) -> Unit = { _, _, _ -> },
    onProductImpression: (Int, String, RecentlyViewedProductEntity) -> Unit = { _, _, _ -> },
    onGoodsImpression: (Int, String, RecommendationGoodsEntity) -> Unit = { _, _, _ -> },
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
    ) {
        // Only entries whose payload matches their declared type are shown
        val validProducts = products.filter {
            (it.getProductType() == "product" && it.checkProduct() != null) ||
                    (it.getProductType() == "goods" && it.checkGoods() != null)
        }

        // Indices count positions in the filtered list, not in products. For example, given a
        // valid goods entry, a product whose payload is null and a valid product, the last one
        // gets index 1 in its click and impression callbacks.
        validProducts.forEachIndexed { index, product ->
            if (index == 0) {
                // The 20dp leading spacer sits only before the first item. In a Row only its width
                // matters.
                Spacer(Modifier.size(20.dp))
            }

            when (product.getProductType()) {
                "product" -> {
                    // The key joins the brand id with the index, so two items from the same brand
                    // still get distinct keys. The non-null assertions below rely on the filter
                    // above.
                    key("${product.checkProduct()!!.getBrandId()}_$index") {
                        ProductItem(
                            imageState = ThumbnailScope.ThumbnailState.PRODUCT,
                            imageUrl = product.checkProduct()!!.getProductImageUrl(),
                            brandName = product.checkProduct()!!.getBrandEntity().getName(),
                            productName = product.checkProduct()!!.getName(),
                            rating = product.checkProduct()!!.getSalesRating(),
                            reviewCount = product.checkProduct()!!.getSalesRatingCount(),
                            modifier = Modifier
                                .trackRecommendProduct(product) {
                                    // The impression is reported through trackRecommendProduct,
                                    // with the same index and row id that the click uses.
                                    onProductImpression(index, product.getRowId(), product.checkProduct()!!)
                                },
                            discountRate = product.checkProduct()!!.getPriceEntity()?.getOrNull(0)?.getDiscountRate(),
                            price = product.checkProduct()!!.getPriceEntity()?.getOrNull(0)?.getPrice(),
                            onClick = { onProductClick(index, product.getRowId(), product.checkProduct()!!) },
                        )

                        Spacer(Modifier.size(12.dp))
                    }
                }
                "goods" -> {
                    // Goods items are keyed by goods id plus index, which keeps them apart from
                    // product keys built the same way.
                    key("${product.checkGoods()!!.getGoodsId()}_$index") {
                        ProductItem(
                            imageState = ThumbnailScope.ThumbnailState.GOODS,
                            imageUrl = product.checkGoods()!!.getGoodsImageUrl(),
                            brandName = product.checkGoods()!!.getBrandEntity().getName(),
                            productName = product.checkGoods()!!.getName(),
                            rating = product.checkGoods()!!.getSalesRating(),
                            reviewCount = product.checkGoods()!!.getSalesRatingCount(),
                            modifier = Modifier
                                .trackRecommendProduct(product) {
                                    onGoodsImpression(index, product.getRowId(),product.checkGoods()!!)
                                },
                            stampUrl = product.checkGoods()!!.getStamp()?.getImageUrl(),
                            discountRate = product.checkGoods()!!.getDiscountRate(),
                            price = product.checkGoods()!!.getGoodsPrice(),
                            onClick = {
                                onGoodsClick(
                                    index,
                                    product.getRowId(),
                                    product.checkGoods()!!
                                )
                            },
                        )

                        Spacer(Modifier.size(12.dp))
                    }
                }
            }

            if (index == validProducts.lastIndex) {
                // This 8dp follows the last item's own 12dp spacer, making a 20dp trailing gap
                // that matches the leading one. With a single item, both the leading and trailing
                // spacers appear.
                Spacer(Modifier.size(8.dp))
            }
        }
    }
}

/**
 * Public entry for the card. TooltipBoxProvider encloses everything, including the Tooltip
 * composed in Title. The vertical scroll state is remembered here, while the horizontal one comes
 * from the caller, and requestDisallowInterceptTouchEvent is handed only to the
 * disallowInterceptTouchEvent modifier.
 */
@Composable
fun RecentlyViewedRecommendProduct(
    title: String,
    toolTip: String,
    products: List<Recommendation>,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    onProductClick: (Int, String, RecentlyViewedProductEntity) -> Unit = { _, _, _ -> },
    onGoodsClick: (Int, String, RecommendationGoodsEntity) -> Unit = { _, _, _ -> },
    onProductImpression: (Int, String, RecentlyViewedProductEntity) -> Unit = { _, _, _ -> },
    onGoodsImpression: (Int, String, RecommendationGoodsEntity) -> Unit = { _, _, _ -> },
    requestDisallowInterceptTouchEvent: (Boolean) -> Unit = {}
) {
    TooltipBoxProvider {
        // Modifier order matters here. Background comes before padding, so the 20dp padding is
        // colored. Padding comes before verticalScroll, so the padding stays outside the scrolling
        // area, and the content scrolls only if it outgrows the fixed 283dp height.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(283.dp)
                .background(CardBackgroundColor)
                .padding(vertical = 20.dp)
                .verticalScroll(rememberScrollState())
                .disallowInterceptTouchEvent(requestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent),
        ) {
            Title(title = title, toolTip = toolTip)

            // A 12dp gap separates the title row from the item row. The title row carries its own
            // 20dp horizontal inset, matching the list's leading spacer.
            Spacer(modifier = Modifier.height(12.dp))

            ProductList(
                products = products,
                scrollState = scrollState,
                onProductClick = onProductClick,
                onGoodsClick = onGoodsClick,
                onProductImpression = onProductImpression,
                onGoodsImpression = onGoodsImpression,
            )
        }
    }
}

/**
 * Lays out the section title followed by an info icon that opens a tooltip. One tooltipState links
 * the icon's tap detection, its layout tracking and the Tooltip itself.
 */
@Composable
private fun Title(
    title: String,
    toolTip: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = TypographyTokens.sectionTitle.toTextStyle().copy(
                lineHeightStyle = LineHeightStyle.Default.copy(mode = LineHeightStyle.Mode.Minimum)
            ),
            color = TextColors.primary
        )

        // The state is remembered for as long as this Title stays in composition, so recomposition
        // does not reset it.
        val tooltipState = remember { TooltipState() }

        // Taps are detected over the full 24dp box, because detection comes before the 4dp
        // padding. The icon is drawn in the inner 16dp, and the tracked coordinates are those of
        // that inner area.
        Image(
            painter = painterResource(HdsIcon.GeneralIcon.InfoFill.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .detectTooltipTap(tooltipState)
                .padding(4.dp)
                .trackLayoutCoordinates(tooltipState),
            colorFilter = ColorFilter.tint(InfoIconColor),
        )

        // The Tooltip is positioned at the bottom with the primary theme and small size, and it is
        // driven by the same tooltipState as the icon.
        Tooltip(
            toolTip,
            tooltipState,
            TooltipPosition.Bottom,
            TooltipTheme.Primary,
            TooltipSize.S,
            0.dp,
            true
        )
    }
}
