/*
 * Describes one orderable goods item parsed from JSON by Gson, with each property bound to a
 * snake_case key, and converts it into the domain MitaRex. The conversion copies fields one to
 * one, converts the nested stamp only when it is present, and passes the sale type through
 * SaleGoodsTypeMapper.
 */
package app.telvivex

import app.dto2.GoodsType
import app.dto2.SaleGoodsTypeMapper
import com.google.gson.annotations.SerializedName
import shop.entity.MitaRex

/**
 * Only stamp is typed nullable, but Gson fills fields by reflection, so a missing key can still
 * leave a non-null field holding null.
 */
data class OrderableGoodsDto(
    @SerializedName("id") val index: Int,
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("name") val goodsName: String,
    @SerializedName("discount_rate") val discountRate: Int,
    @SerializedName("discount_price") val discountPrice: Int,
    @SerializedName("original_price") val originalPrice: Int,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("is_soldout") val isSoldOut: Boolean,
    @SerializedName("badges") val badges: List<String>,
    @SerializedName("stamp") val stamp: PromotionStampDto?,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("avg_ratings") val averageRating: Float,
    @SerializedName("sale_goods_type") val goodsTypeDto: GoodsType,
) {
    companion object {
        /**
         * Called as an extension, so callers need it in companion scope. The two emptyList()
         * values are positional and fill the parameters right after badges. Reordering
         * MitaRex's parameters would shift them silently.
         */
        fun OrderableGoodsDto.toDomain() = MitaRex(
            index = this.index,
            goodsName = this.goodsName,
            imageUrl = this.imageUrl,
            discountRate = this.discountRate,
            discountPrice = this.discountPrice,
            originalPrice = this.originalPrice,
            brandName = this.brandName,
            isSoldOut = this.isSoldOut,
            badges = this.badges,
            primaryBadges = emptyList<String>(),
            secondaryBadges = emptyList<String>(),
            stamp = this.stamp?.toDomain(),
            reviewCount = this.reviewCount,
            averageRating = this.averageRating,
            type = SaleGoodsTypeMapper.toDomain(this.goodsTypeDto),
        )
    }
}
