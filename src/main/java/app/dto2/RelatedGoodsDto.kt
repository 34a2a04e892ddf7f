/*
 * Holds a related goods listing parsed from JSON, with prices, a sold-out flag, badges, an
 * optional promotion stamp and a goods type.
 */
package app.dto2

import app.telvivex.PromotionStampDto
import com.google.gson.annotations.SerializedName

/**
 * JSON original_price fills consumerPrice and discount_price fills price; discount rate, sold-out
 * flag, stamp and goods type may be null.
 */
data class RelatedGoodsDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("discount_rate")
    val discountRate: Int?,
    @SerializedName("original_price")
    val consumerPrice: Int,
    @SerializedName("discount_price")
    val price: Int,
    @SerializedName("is_soldout")
    val isSoldout: Boolean?,
    @SerializedName("primal_badges")
    val primaryBadges: List<String>,
    @SerializedName("secondary_badges")
    val secondaryBadges: List<String>,
    @SerializedName("stamp")
    val stamp: PromotionStampDto?,
    @SerializedName("sale_goods_type")
    val goodsTypeDto: GoodsType?
)
