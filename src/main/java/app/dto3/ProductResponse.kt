package app.dto3

import app.product4.ProductCardEntity
import app.product4.ProductHistoryEntity
import app.review.ProductReviewTopicDto
import com.google.gson.annotations.SerializedName

/**
 * Two fields accept a second key: productId reads "product_id" or "id", and imageUrl reads
 * "image_url" or "imageUrl". The keys here are snake_case, unlike the camelCase keys in
 * LegacyProductResponse.
 */
data class ProductResponse(
    @SerializedName(value = "product_id", alternate = ["id"]) private val productId: Int,
    @SerializedName(value = "encrypted_product_id") private val encryptedProductId: String,
    @SerializedName(value = "product_name") private val name: String,
    @SerializedName(value = "brand_name") private val brandName: String?,
    @SerializedName(value = "brand") private val brand: String?,
    @SerializedName(value = "review_count") private val reviewCount: Int,
    @SerializedName(value = "avg_ratings") private val avgRatings: Double,
    @SerializedName(value = "ad_purchase_index") private val adPurchaseIndex: Int,
    @SerializedName(value = "rank") private val rank: Int,
    @SerializedName(value = "rank_delta") private val rankDelta: Int,
    @SerializedName(value = "rank_delta_new") private val rankDeltaNew: Boolean,
    @SerializedName(value = "buy_info") private val buyInfo: String?,
    @SerializedName("product_capacity") private val productCapacity: String?,
    @SerializedName("goods_capacity") private val goodsCapacity: String?,
    @SerializedName(value = "obsolete") private val obsolete: Boolean,
    @SerializedName(value = "sale") private val sale: Boolean,
    @SerializedName(value = "award_title") private val awardTitle: String?,
    @SerializedName(value = "image_url", alternate = ["imageUrl"]) private val imageUrl: String?,
    @SerializedName("product_price") private val productPrice: Int?,
    @SerializedName("goods_price") private val goodsPrice: Int?,
    @SerializedName("discount_rate") private val discountRate: Int?,
    @SerializedName(value = "product_review_topics") private val productReviewTopics: List<ProductReviewTopicDto>?,
    @SerializedName(value = "is_reviewed") private val isReviewed: Boolean
) {
    companion object {
        /**
         * Keeps the input order, and an empty list gives an empty list.
         */
        fun toDomainList(list: List<ProductResponse>): List<ProductCardEntity> {
            return list.map { it.toDomain() }
        }
    }

    // This uses the same selection rule as LegacyProductResponse: goodsPrice decides which pair is
    // used. For example, goods_price null, product_price 9900 and product_capacity "30ml" give
    // price 9900 and capacity "30ml". A null capacity in the chosen pair becomes "".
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
            imageUrl,
            isReviewed
        )
    }

    // All four capacity and price fields pass through as they are, nulls included, with no
    // empty-string substitution. Callers can therefore tell whether the product or goods value was
    // present.
    fun toDetailDomain(): ProductHistoryEntity {
        return ProductHistoryEntity(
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
            productCapacity,
            goodsCapacity,
            productPrice,
            goodsPrice,
            discountRate,
            productReviewTopics?.map { it.toDomain() },
            obsolete,
            sale,
            awardTitle,
            imageUrl,
            isReviewed
        )
    }
}
