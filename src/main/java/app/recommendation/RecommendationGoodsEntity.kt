/*
 * Carries one recommended goods item for display: brand, price and rating figures, a sold-out
 * flag, and optional badges, stamp, order stats and contained products.
 */
package app.recommendation

import app.makeup.Brand
import shop.entity.OrderableGoodsStatEntity

data class RecommendationGoodsEntity(
    val id: Int,
    val goodsType: String,
    val brand: Brand,
    val products: List<Product>?,
    val name: String,
    val imageUrl: String,
    val discountPrice: Int?,
    val discountRate: Int?,
    val price: Int?,
    val avgRatings: Double,
    val reviewCount: Int,
    val isSoldout: Boolean,
    val badges: List<String>?,
    val stamp: Stamp?,
    val orderableGoodsStat: OrderableGoodsStatEntity?,
) {
    data class Stamp(
        val id: Int,
        val imageUrl: String,
    )

    /**
     * A product inside the goods item; capacity may be absent.
     */
    data class Product(
        val id: Int,
        val name: String,
        val capacity: String?,
    )
}
