/*
 * Holds one sale item read by Gson and copies it into a GoodsEntity unchanged.
 */
package compare.dto

import app.search.entity.GoodsEntity
import com.google.gson.annotations.SerializedName

/**
 * price and discountRate are non-null Ints, while capacity may be null.
 */
data class GoodsDto(
    @SerializedName("id") val id: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("discount_rate") val discountRate: Int,
    @SerializedName("capacity") val capacity: String?
) {
    fun toGoods(): GoodsEntity {
        return GoodsEntity(
            id = id,
            price = price,
            discountRate = discountRate,
            capacity = capacity
        )
    }
}
