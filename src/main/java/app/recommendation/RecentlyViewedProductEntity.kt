package app.recommendation

import app.makeup.Brand
import shop.entity.OrderableGoodsStatEntity

/**
 * A recommended product (as opposed to recommended goods): its card data and the goods it is
 * sold as; the first of those carries the discount shown.
 */
data class RecentlyViewedProductEntity(
    val id: Int,
    val brand: Brand,
    val products: List<RecommendationProductGoods>?,
    val productName: String,
    val thumbnailUrl: String,
    val regularPrice: Int?,
    val productCapacity: String?,
    val reviewAverage: Double,
    val reviewCount: Int,
    val isSale: Boolean,
    val orderableGoodsStat: OrderableGoodsStatEntity?,
) {
    data class RecommendationProductGoods(
        val id: Int,
        val name: String,
        val discountPrice: Int?,
        val discountRate: Int?,
        val goodsCapacity: String?,
    )
}
