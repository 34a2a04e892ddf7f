package app.recommendation.dto

import app.telvivex.OrderableGoodsStatDto
import app.telvivex.toDomain
import app.recommendation.RecommendationGoodsEntity
import com.google.gson.annotations.SerializedName

data class RecommendationGoodsDto(
    @SerializedName("id") val id: Int,
    @SerializedName("goods_type") val goodsType: String,
    @SerializedName("brand") val brand: AiMeta,
    @SerializedName("products") val products: List<Product>?,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("discount_price") val discountPrice: Int?,
    @SerializedName("discount_rate") val discountRate: Int?,
    @SerializedName("price") val price: Int?,
    @SerializedName("avg_ratings") val avgRatings: Double,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("is_soldout") val isSoldout: Boolean,
    @SerializedName("badges") val badges: List<String>?,
    @SerializedName("stamp") val stamp: Stamp?,
    @SerializedName("orderable_goods_stat") val orderableGoodsStat: OrderableGoodsStatDto?
) {
    /**
     * Arguments are passed by position, so their order must match the RecommendationGoodsEntity
     * constructor. Nullable children stay null here rather than becoming empty lists or defaults.
     */
    fun toModel() =
        RecommendationGoodsEntity(
            id,
            goodsType,
            brand.toModel(),
            products?.map { it.toModel() },
            name,
            imageUrl,
            discountPrice,
            discountRate,
            price,
            avgRatings,
            reviewCount,
            isSoldout,
            badges,
            stamp?.toModel(),
            orderableGoodsStat?.toDomain()
        )

    /**
     * One product inside the goods; its capacity may be null.
     */
    data class Product(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("capacity") val capacity: String?,
    ) {
        fun toModel() = RecommendationGoodsEntity.Product(id, name, capacity)
    }

    /**
     * Stamp image for the goods, copied field for field into the entity's Stamp.
     */
    data class Stamp(
        @SerializedName("id") val id: Int,
        @SerializedName("image_url") val imageUrl: String,
    ) {
        fun toModel() = RecommendationGoodsEntity.Stamp(id, imageUrl)
    }
}
