/*
 * Holds the price, capacity and discount rate taken from a GoodsEntity.
 */
package app.ingredient3

import app.ingredient.GoodsEntity

/**
 * Goods 엔티티 API 매핑 모델
 */
data class Goods(
    val price: Int?,
    val capacity: String?,
    val discountRate: Int?
) {
    companion object {
        /**
         * Copies the three fields unchanged, nulls included.
         */
        fun fromEntity(entity: GoodsEntity) = with(entity) {
            Goods(
                price = price,
                capacity = capacity,
                discountRate = discountRate
            )
        }
    }
}
