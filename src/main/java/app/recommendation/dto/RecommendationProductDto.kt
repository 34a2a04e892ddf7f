/*
 * Gson maps a recommended product JSON object into this DTO, and toModel turns it into a
 * RecentlyViewedProductEntity. On the way it converts the brand, each Goods entry and the
 * orderable goods stat.
 */
package app.recommendation.dto

import app.telvivex.OrderableGoodsStatDto
import app.telvivex.toDomain
import app.recommendation.RecentlyViewedProductEntity
import com.google.gson.annotations.SerializedName

data class RecommendationProductDto(
    @SerializedName("id") val id: Int,
    @SerializedName("brand") val brand: AiMeta,
    @SerializedName("goods") val goods: List<Goods>?,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("price") val price: Int?,
    @SerializedName("capacity") val capacity: String?,
    @SerializedName("avg_ratings") val avgRatings: Double,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("is_sale") val isSale: Boolean,
    @SerializedName("orderable_goods_stat") val orderableGoodsStat: OrderableGoodsStatDto?
) {
    /**
     * Positional arguments must follow the RecentlyViewedProductEntity constructor order. A null
     * goods list or a null stat stays null.
     */
    fun toModel() =
        RecentlyViewedProductEntity(
            id,
            brand.toModel(),
            goods?.map { it.toModel() },
            name,
            imageUrl,
            price,
            capacity,
            avgRatings,
            reviewCount,
            isSale,
            orderableGoodsStat?.toDomain()
        )

    /**
     * One purchasable option of the product. Discount price, discount rate and capacity may each
     * be absent, and all carry over unchanged to RecommendationProductGoods.
     */
    data class Goods(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("discount_price") val discountPrice: Int?,
        @SerializedName("discount_rate") val discountRate: Int?,
        @SerializedName("capacity") val capacity: String?,
    ) {
        fun toModel() = RecentlyViewedProductEntity.RecommendationProductGoods(
            id, name, discountPrice, discountRate, capacity
        )
    }
}
