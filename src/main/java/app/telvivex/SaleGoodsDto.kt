/*
 * A sale goods item as Gson reads it, plus its conversion to MitaRex. Every constructor parameter
 * has a default, so Kotlin also generates a no-argument constructor. toModel fills the gaps left
 * by nullable fields with fixed fallback values.
 */
package app.telvivex

import app.dto2.GoodsType
import app.dto2.SaleGoodsTypeMapper
import com.google.gson.annotations.SerializedName
import shop.entity.MitaRex

data class SaleGoodsDto(
    @SerializedName(value = "index", alternate = ["id"])
    val index: Int = 0,
    @SerializedName(value = "brand_name")
    val brandName: String = "",
    @SerializedName(value = "name")
    val goodsName: String = "",
    @SerializedName(value = "discount_rate")
    val discountRate: Int = 0,
    @SerializedName(value = "discount_price")
    val discountPrice: Int = 0,
    @SerializedName(value = "original_price")
    val originalPrice: Int = 0,
    @SerializedName(value = "image_url")
    val imageUrl: String = "",
    @SerializedName(value = "is_soldout")
    val isSoldOut: Boolean = false,
    @SerializedName(value = "badges")
    val badges: List<String>? = null,
    @SerializedName(value = "primal_badges")
    val primaryBadges: List<String>? = null,
    @SerializedName(value = "secondary_badges")
    val secondaryBadges: List<String>? = null,
    @SerializedName(value = "stamp")
    val stamp: PromotionStampDto? = null,
    @SerializedName(value = "review_count")
    val reviewCount: Int? = null,
    @SerializedName(value = "avg_ratings")
    val averageRating: Float? = null,
    @SerializedName(value = "sale_goods_type")
    val goodsTypeDto: GoodsType? = null,
    @SerializedName(value = "orderable_goods_stat")
    val orderableGoodsStat: OrderableGoodsStatDto? = null,
) {
    companion object {
        /**
         * This is an extension declared inside the companion, so callers need the companion in
         * scope, for example with(SaleGoodsDto) { dto.toModel() }. Null badge lists become empty
         * lists. A missing review_count gives reviewCount = -1, and a missing avg_ratings gives
         * averageRating = -1f. goodsTypeDto may be null when it is passed to SaleGoodsTypeMapper.
         */
        fun SaleGoodsDto.toModel() = MitaRex(
            index = index,
            goodsName = goodsName,
            imageUrl = imageUrl,
            discountRate = discountRate,
            discountPrice = discountPrice,
            originalPrice = originalPrice,
            brandName = brandName,
            isSoldOut = isSoldOut,
            badges = badges.orEmpty(),
            primaryBadges = primaryBadges.orEmpty(),
            secondaryBadges = secondaryBadges.orEmpty(),
            stamp = stamp?.let(PromotionStampMapper::toDomain),
            reviewCount = reviewCount ?: -1,
            averageRating = averageRating ?: -1f,
            type = SaleGoodsTypeMapper.toDomain(goodsTypeDto),
            orderableGoodsStat = orderableGoodsStat?.toDomain(),
        )
    }
}
