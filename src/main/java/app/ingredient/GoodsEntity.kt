/*
 * Holds a product's price, capacity and discount rate, all nullable.
 */
package app.ingredient

data class GoodsEntity(
    val price: Int?,
    val capacity: String?,
    val discountRate: Int?
)
