/*
 * Holds one award product as Gson reads it from snake_case JSON keys and turns it into an
 * AwardProductEntity. The required product and the optional goods have their own nested DTOs, and
 * each converts itself into the matching nested entity type. Conversion works top-down, so the
 * outer toEntity depends on both nested toEntity methods.
 */
package app.award.dto

import app.award.AwardProductEntity
import com.google.gson.annotations.SerializedName

data class AwardProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("category_full_name")
    val categoryFullName: String,
    @SerializedName("review_count")
    val reviewCount: Int?,
    @SerializedName("review_average")
    val reviewAverage: String?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("category_rank_desc")
    val categoryRankDesc: String?,
    @SerializedName("product")
    val product: ProductDto,
    @SerializedName("goods")
    val goods: GoodsDto?
) {
    /**
     * The product is always converted, while goods stays null when the JSON had no goods object.
     */
    fun toEntity() = AwardProductEntity(
        id = id,
        categoryFullName = categoryFullName,
        reviewCount = reviewCount,
        reviewAverage = reviewAverage,
        rank = rank,
        categoryRankDesc = categoryRankDesc,
        product = product.toEntity(),
        goods = goods?.toEntity()
    )

    data class ProductDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("brand_name")
        val brandName: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("price")
        val price: Int,
        @SerializedName("capacity_with_quantity")
        val capacityWithQuantity: String?,
        @SerializedName("image_url")
        val imageUrl: String
    ) {
        // A missing capacityWithQuantity becomes an empty string here, so the entity never
        // receives null for it. For example, null maps to "".
        fun toEntity() = AwardProductEntity.ProductEntity(
            id = id,
            brandName = brandName,
            name = name,
            price = price,
            capacityWithQuantity = capacityWithQuantity ?: "",
            imageUrl = imageUrl
        )
    }

    data class GoodsDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("discount_rate")
        val discount_rate: Int,
        @SerializedName("price")
        val price: Int,
        @SerializedName("capacity")
        val capacity: String?
    ) {
        /**
         * Unlike the product's capacity, capacity is passed through as null with no default.
         */
        fun toEntity() = AwardProductEntity.GoodsEntity(
            id = id,
            discount_rate = discount_rate,
            price = price,
            capacity = capacity
        )
    }
}
