/*
 * Gson-mapped goods card from a trend ranking response, with an optional nested rank. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, and
 * keys missing from the JSON keep these zero, empty or null values. The JSON key "primal_badges"
 * feeds primaryBadges.
 */
package app.dto3

import app.telvivex.PromotionStampDto
import app.dto2.GoodsType
import com.google.gson.annotations.SerializedName

data class EntranceTrendGoodsDto(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val goodsName: String = "",

    @SerializedName("image_url")
    val imageUrl: String = "",

    @SerializedName("brand_name")
    val brandName: String = "",

    @SerializedName("primal_badges")
    val primaryBadges: List<String>? = null,

    @SerializedName("secondary_badges")
    val secondaryBadges: List<String>? = null,

    @SerializedName("stamp")
    val stamp: PromotionStampDto? = null,

    @SerializedName("discount_rate")
    val discountRate: Int = 0,

    @SerializedName("discount_price")
    val discountPrice: Int = 0,

    @SerializedName("original_price")
    val originalPrice: Int = 0,

    @SerializedName("is_soldout")
    val isSoldOut: Boolean = false,

    @SerializedName("avg_ratings")
    val averageRating: Float = 0f,

    @SerializedName("review_count")
    val reviewCount: Int = 0,

    @SerializedName("sale_goods_type")
    val goodsTypeDto: GoodsType? = null,

    @SerializedName("rank")
    val rank: RankDto? = null,
) {
    /**
     * Current position plus an optional movement; rankingChange stays null when the key is absent,
     * so a missing change is distinct from a change of 0.
     */
    data class RankDto(
        @SerializedName("ranking")
        val ranking: Int = 0,

        @SerializedName("ranking_change")
        val rankingChange: Int? = null,
    )
}
