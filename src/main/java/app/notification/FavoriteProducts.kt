/*
 * Pairs a favorites count with product cards; count is stored separately from the list.
 */
package app.notification

import app.product4.ProductCardEntity

data class FavoriteProducts(
    val count: Int,
    val products: List<ProductCardEntity>
)
