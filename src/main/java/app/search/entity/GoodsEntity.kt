/*
 * Goods record with integer price and discount rate and optional capacity text.
 */
package app.search.entity

data class GoodsEntity(
    val id: Int,
    val price: Int,
    val discountRate: Int,
    val capacity: String?,
)
