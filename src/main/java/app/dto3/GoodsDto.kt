/*
 * Parses one goods listing from JSON with Gson and turns it into the shop's MitaRex model through
 * toModel. The nullable badge lists, stamp and goods type are resolved during that conversion, so
 * the model receives concrete values where the JSON left fields out.
 */
package app.dto3

import app.catalog.ItemKind
import app.telvivex.PromotionStampDto
import app.telvivex.toDomain
import app.dto2.GoodsType
import app.dto2.toItemKind
import com.google.gson.annotations.SerializedName
import shop.entity.MitaRex

data class GoodsDto(
    @SerializedName("index") val index: Int,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("name") val name: String,
    @SerializedName("discount_price") val discountPrice: Int,
    @SerializedName("discount_rate") val discountRate: Int,
    @SerializedName("original_price") val originalPrice: Int,
    @SerializedName("primal_badges") val primaryBadges: List<String>?,
    @SerializedName("secondary_badges") val secondaryBadges: List<String>?,
    @SerializedName("stamp") val stamp: PromotionStampDto?,
    @SerializedName("is_soldout") val isSoldout: Boolean,
    @SerializedName("avg_ratings") val avgRatings: Double,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("sale_goods_type") val type: GoodsType?
) {
    fun toModel(): MitaRex {
        // A missing sale_goods_type, or a null from toItemKind, yields ItemKind.NORMAL, so the
        // model never gets a null kind.
        return MitaRex(
            index = index,
            goodsName = name,
            imageUrl = imageUrl,
            discountRate = discountRate,
            discountPrice = discountPrice,
            originalPrice = originalPrice,
            brandName = brandName,
            isSoldOut = isSoldout,
            primaryBadges = primaryBadges.orEmpty(),
            secondaryBadges = secondaryBadges.orEmpty(),
            stamp = stamp?.toDomain(),

            reviewCount = reviewCount,
            averageRating = avgRatings.toFloat(),

            type = type?.toItemKind()
                ?: ItemKind.NORMAL
        )
    }

}
