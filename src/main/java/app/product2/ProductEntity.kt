/*
 * Describes a product with its review figures, brand, review topics and nested goods data, where
 * goods parts are nullable.
 */
package app.product2

import app.product.model.BrandEntity
import app.review.model.ReviewTopicEntity
import shop.entity.OrderableGoodsStatEntity

data class ProductEntity(
    val id: Int,
    val encryptedProductId: String,
    val name: String,
    val reviewCount: Int,
    val reviewAvg: Float,
    val imageUrl: String,
    val price: Int?,
    val capacity: String?,
    val obsolete: Boolean,
    val reviewTopics: List<ReviewTopicEntity>,
    val brand: BrandEntity,
    val goods: GoodsEntity
) {

    /**
     * Either part may be null independently.
     */
    data class GoodsEntity(
        val representativeGoods: RepresentativeGoodsEntity?,
        val orderableGoodsStat: OrderableGoodsStatEntity?
    )

    /**
     * Holds its own id and a separate productId linking back to a product.
     */
    data class RepresentativeGoodsEntity(
        val id: Int,
        val discountRate: Int,
        val price: Int,
        val capacity: String?,
        val productId: Int
    )
}
