/*
 * Converts sale-goods and product models into the field-by-field arguments of the list and grid
 * item composables. GoodsListItem chooses a sample or a normal layout from isSample. GoodsListItem
 * and GoodsGridItem split one badge list three ways: LOWEST_PRICE and LIMITIED_PRICE become
 * ProductBadge markers, FREE_DELIVERY becomes a boolean, and all other badges are shown as their
 * display text. A missing stamp becomes an empty URL, and absent stat or representative-goods data
 * is passed as null.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.listener.Badge
import app.ui.listener.SaleGoods
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ProductScope.ProductBadge
import app.review2.Product

@Composable
fun GoodsListItem(
    goods: SaleGoods,
    modifier: Modifier = Modifier,
) {
    // Sample items get a reduced set of fields, with no review numbers, badges, discount rate or
    // original price.
    if (goods.isSample) {
        SampleGoodsListItem(
            productName = goods.goodsName,
            thumbnailImageUrl = goods.imageUrl,
            discountPrice = goods.discountPrice,
            modifier = modifier,
            brandName = goods.brandName,
            stampImageUrl = goods.stamp?.imageUrl.orEmpty(),
            isSoldOut = goods.isSoldOut,
        )
    } else {
        NormalGoodsListItem(
            productName = goods.goodsName,
            thumbnailImageUrl = goods.imageUrl,
            reviewAverage = goods.reviewAvg,
            reviewCount = goods.reviewCount,
            discountPrice = goods.discountPrice,
            modifier = modifier,
            brandName = goods.brandName,
            stampImageUrl = goods.stamp?.imageUrl.orEmpty(),
            isSoldOut = goods.isSoldOut,
            // Price and delivery badges are passed separately below
            goodsBadges = goods.badges.filter {
                // The badges excluded here are exactly the ones handled by specialInfo and
                // isFreeDelivery, so each badge lands in one place. For example, badges
                // [FREE_DELIVERY, LOWEST_PRICE, X] give goodsBadges [X.displayText], specialInfo
                // [LOWEST] and isFreeDelivery true.
                it != Badge.LOWEST_PRICE &&
                        it != Badge.LIMITIED_PRICE &&
                        it != Badge.FREE_DELIVERY
            }
                .map { it.displayText },
            specialInfo = goods.badges.mapNotNull {
                // mapNotNull keeps the order of goods.badges and drops every non-price badge, so
                // repeated price badges in the source give repeated markers.
                when (it) {
                    Badge.LOWEST_PRICE -> ProductBadge.LOWEST
                    Badge.LIMITIED_PRICE -> ProductBadge.LIMITED
                    else -> null
                }
            }.toTypedArray(),
            isFreeDelivery = goods.badges.contains(Badge.FREE_DELIVERY),
            discountRate = goods.discountRate,
            consumerPrice = goods.originalPrice,
        )
    }
}

@Composable
fun GoodsGridItem(
    goods: SaleGoods,
    modifier: Modifier = Modifier,
    onMoreProductsClick: () -> Unit = {},
) {
    // This resolves to the overload that takes individual fields, because the arguments are named
    // fields rather than a SaleGoods.
    GoodsGridItem(
        productName = goods.goodsName,
        thumbnailImageUrl = goods.imageUrl,
        reviewAverage = goods.reviewAvg,
        reviewCount = goods.reviewCount,
        discountPrice = goods.discountPrice,
        modifier = modifier,
        brandName = goods.brandName,
        stampImageUrl = goods.stamp?.imageUrl.orEmpty(),
        isSoldOut = goods.isSoldOut,
        // Price and delivery badges are passed separately below
        goodsBadges = goods.badges.filter {
            // This is the same three-way badge split as in GoodsListItem.
            it != Badge.LOWEST_PRICE &&
                    it != Badge.LIMITIED_PRICE &&
                    it != Badge.FREE_DELIVERY
        }
            .map { it.displayText },
        specialInfo = goods.badges.mapNotNull {
            when (it) {
                Badge.LOWEST_PRICE -> ProductBadge.LOWEST
                Badge.LIMITIED_PRICE -> ProductBadge.LIMITED
                else -> null
            }
        }.toTypedArray(),
        isFreeDelivery = goods.badges.contains(Badge.FREE_DELIVERY),
        discountRate = goods.discountRate,
        consumerPrice = goods.originalPrice,
        moreProducts = goods.orderableGoodsStat?.let {
            // This is built only when orderableGoodsStat is present, otherwise moreProducts is
            // null.
            ProductListOptions(
                thumbnailImage = it.thumbnailImage,
                count = it.count,
            )
        },
        onMoreProductsClick = onMoreProductsClick,
    )
}

@Composable
fun ProductListItem(
    product: Product,
    modifier: Modifier = Modifier,
    onMoreProductsClick: () -> Unit = {},
) {
    // Product-level price and capacity are passed alongside the representative goods' price,
    // capacity and discount rate, each of which is null when there is no representative goods.
    ProductListItem(
        thumbnailImageUrl = product.imageUrl,
        productName = product.name,
        reviewAverage = product.reviewAvg,
        reviewCount = product.reviewCount,
        modifier = modifier,
        productCapacity = product.capacity,
        brandName = product.brandName,
        productPrice = product.price,
        isObsolete = product.obsolete,
        goodsPrice = product.representativeGoods?.price,
        goodsCapacity = product.representativeGoods?.capacity,
        goodsDiscountRate = product.representativeGoods?.discountRate,
        // A topic with a negative score is flagged as a negative tag
        reviewTopics = product.reviewTopics.map { ProductTag(it.order < 0, it.topic.name) },
        moreProducts = product.orderableGoodsStat?.let {
            // As in GoodsGridItem, a missing orderableGoodsStat leaves moreProducts null.
            ProductListOptions(
                thumbnailImage = it.thumbnailImage,
                count = it.count,
            )
        },
        onMoreProductsClick = onMoreProductsClick,
    )
}
