/*
 * Holds a count and a list of wished goods, each with prices, sale status and an optional stamp
 * image.
 */
package shop.entity

/**
 * count is stored on its own and is not derived from the size of results.
 */
data class WishesEntity(
    val count: Int,
    val results: List<WishEntity>
) {
    data class WishEntity(
        val image: String,
        val wishIndex: Int,
        val goodsIndex: Int,
        val brandName: String,
        val goodsName: String,
        val discountRate: Int,
        val price: Int,
        val saleStatus: String,
        val createdAt: String,
        val stamp: Stamp?
    ) {
        data class Stamp(
            val id: Int,
            val imageUrl: String
        )
    }
}
