/*
 * Immutable award listing entry that pairs a product with optional goods. A non-empty goods
 * capacity takes priority over the product's capacity, and the entry is shown only if it has a
 * capacity and a positive product price.
 */
package app.award

data class AwardProductEntity(
    val id: Int,
    val categoryFullName: String,
    val reviewCount: Int?,
    val reviewAverage: String?,
    val rank: Int?,
    val categoryRankDesc: String?,
    val product: ProductEntity,
    val goods: GoodsEntity?,
) {
    /**
     * A non-empty goods capacity is used; otherwise the product's capacityWithQuantity.
     */
    val capacity: String
        get() = goods?.capacity?.takeIf { it.isNotEmpty() } ?: product.capacityWithQuantity

    /**
     * Checks the same two capacity sources as capacity, so a displayable entry never shows an
     * empty capacity; only the product price is checked, not the goods price.
     */
    val isDisplayable
        get() = (!goods?.capacity.isNullOrEmpty() || product.capacityWithQuantity.isNotEmpty()) && product.price > 0

    data class GoodsEntity(
        val id: Int,
        val discount_rate: Int,
        val price: Int,
        val capacity: String?,
    )

    data class ProductEntity(
        val id: Int,
        val brandName: String,
        val name: String,
        val price: Int,
        val capacityWithQuantity: String,
        val imageUrl: String,
    )
}
