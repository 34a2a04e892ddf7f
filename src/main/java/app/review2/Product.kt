/*
 * Holds one product's display data, review summary, brand name, goods details and review topics,
 * each topic tagged with its position in the list.
 */
package app.review2

import shop.entity.OrderableGoodsStatEntity
import app.product2.ProductEntity

data class Product(
    val id: Int,
    val name: String,
    val reviewCount: Int,
    val reviewAvg: Float,
    val imageUrl: String,
    val price: Int?,
    val capacity: String?,
    val obsolete: Boolean,
    val reviewTopics: List<OrderReviewTopic>,
    val brandName: String,
    val representativeGoods: ProductEntity.RepresentativeGoodsEntity?,
    val orderableGoodsStat: OrderableGoodsStatEntity?,
)
