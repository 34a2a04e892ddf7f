/*
 * Holds one product entry of a search result; price, capacity, ingredients, similarity and
 * representative goods are nullable because they may be absent.
 */
package app.search

import app.product2.ProductEntity

data class SearchResultProduct(
    val id: Int,
    val name: String,
    val reviewCount: Int,
    val reviewAvg: Float,
    val imageUrl: String,
    val price: Int?,
    val capacity: String?,
    val obsolete: Boolean,
    val ingredients: List<SearchResultProductIngredient>?,
    val brandName: String,
    val similarity: Int?,
    val representativeGoods: ProductEntity.RepresentativeGoodsEntity?,
)
