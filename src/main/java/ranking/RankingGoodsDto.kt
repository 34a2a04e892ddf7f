/*
 * Gson model of a ranked goods item, converted into the goods entity with one effective price and
 * a discount rate kept only when positive.
 */
package ranking

import app.domain.ranking.RankingProductDetailEntity
import com.google.gson.annotations.SerializedName

data class RankingGoodsDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("capacity")
    val capacity: String?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("discount_price")
    val discountPrice: Int?,
    @SerializedName("discount_rate")
    val discountRate: Int?,
    @SerializedName("image_url")
    val imageUrl: String?
) {
    /**
     * price takes discountPrice when present, else the list price; e.g. price 20000 with
     * discountPrice 15000 gives 15000. A rate of 0 or below becomes null, e.g. 0 gives null and 25
     * stays 25. imageUrl is dropped.
     */
    fun toGoodsInfo(): RankingProductDetailEntity.RankingGoodsEntity =
        RankingProductDetailEntity.RankingGoodsEntity(
            id = id,
            name = name,
            price = discountPrice ?: price,
            discountRate = discountRate?.takeIf { it > 0 },
            capacity = capacity
        )
}
