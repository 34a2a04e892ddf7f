package app.dto3

import app.product4.ProductCardEntity
import app.review.ProductReviewTopicDto
import com.google.gson.annotations.SerializedName

/**
 * Two fields accept a second key: productId reads "product_id" or "id", and brandName reads
 * "brandName" or "brand_name". The capacity, price, discount and review-topic fields use
 * snake_case keys, unlike the other fields.
 */
@Deprecated("Legacy product response")
data class LegacyProductResponse(
    @SerializedName(value = "product_id", alternate = ["id"]) private val productId: Int,
    @SerializedName(value = "encryptedProductId") private val encryptedProductId: String,
    @SerializedName(value = "productName") private val name: String,
    @SerializedName(value = "brandName", alternate = ["brand_name"]) private val brandName: String?,
    @SerializedName(value = "brand") private val brand: String?,
    @SerializedName(value = "reviewCount") private val reviewCount: Int,
    @SerializedName(value = "avgRatings") private val avgRatings: Double,
    @SerializedName(value = "adPurchaseIndex") private val adPurchaseIndex: Int,
    @SerializedName(value = "rank") private val rank: Int,
    @SerializedName(value = "rankDelta") private val rankDelta: Int,
    @SerializedName(value = "rankDeltaNew") private val rankDeltaNew: Boolean,
    @SerializedName(value = "buyInfo") private val buyInfo: String?,
    @SerializedName("product_capacity") private val productCapacity: String?,
    @SerializedName("goods_capacity") private val goodsCapacity: String?,
    @SerializedName("product_price") private val productPrice: Int?,
    @SerializedName("goods_price") private val goodsPrice: Int?,
    @SerializedName("discount_rate") private val discountRate: Int?,
    @SerializedName(value = "product_review_topics") private val productReviewTopics: List<ProductReviewTopicDto>?,
    @SerializedName(value = "obsolete") private val obsolete: Boolean,
    @SerializedName(value = "sale") private val sale: Boolean,
    @SerializedName(value = "awardTitle") private val awardTitle: String?,
    @SerializedName(value = "imageUrl") private val imageUrl: String?,
    @SerializedName(value = "outLinkUrl") private val outLinkUrl: String?,
) {
    companion object {
        /**
         * Keeps the input order, and an empty list gives an empty list.
         */
        fun toDomainList(list: List<LegacyProductResponse>): List<ProductCardEntity> {
            return list.map { it.toDomain() }
        }
    }

    // When goodsPrice is non-null, capacity comes from goodsCapacity and the price is goodsPrice.
    // Otherwise capacity comes from productCapacity and the price is productPrice. A null capacity
    // becomes "". For example, goods_price 12000 with goods_capacity null and product_capacity
    // "50ml" gives capacity "" and price 12000. If both prices are null, the price is null and
    // capacity is productCapacity or "".
    fun toDomain(): ProductCardEntity {
        return ProductCardEntity(
            productId,
            encryptedProductId,
            name,
            brandName,
            brand,
            reviewCount,
            avgRatings,
            adPurchaseIndex,
            rank,
            rankDelta,
            rankDeltaNew,
            buyInfo,
            if (goodsPrice != null) goodsCapacity ?: "" else productCapacity ?: "",
            goodsPrice ?: productPrice,
            discountRate,
            productReviewTopics?.map { it.toDomain() },
            obsolete,
            sale,
            awardTitle,
            imageUrl
        )
    }
}
