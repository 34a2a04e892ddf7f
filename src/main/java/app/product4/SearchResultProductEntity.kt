/*
 * Holds one product found by search: identity, review count and average, image, price, capacity,
 * brand, goods, similarity and per-ingredient match flags.
 */
package app.product4

import app.product2.ProductEntity

data class SearchResultProductEntity(
    val id: Int,
    val name: String,
    val reviewCount: Int,
    val reviewAvg: Float,
    val imageUrl: String,
    val price: Int?,
    val capacity: String?,
    val obsolete: Boolean,
    val ingredients: List<SearchResultProductIngredientEntity>?,
    val brandName: String,
    val goods: ProductEntity.GoodsEntity,
    val similarity: Int?,
)
