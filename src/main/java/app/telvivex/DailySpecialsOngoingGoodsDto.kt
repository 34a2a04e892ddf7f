/*
 * One ongoing daily specials goods item as Gson reads it from JSON. toOngoingGoods turns it into a
 * DailySpecialsGoodsEntity.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class DailySpecialsOngoingGoodsDto(
    @SerializedName("daily_sales_component_id")
    var dailySpecialsId: Int,

    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("image_url")
    var imageUrl: String,

    @SerializedName("discount_rate")
    var discountRate: Int,

    @SerializedName("discount_price")
    var discountPrice: Int,

    @SerializedName("original_price")
    var originalPrice: Int,

    @SerializedName("brand_name")
    var brandName: String?,

    @SerializedName("stamp")
    private var stamp: PromotionStampDto?,

    @SerializedName("primal_badges")
    var primaryBadges: List<String>,

    @SerializedName("secondary_badges")
    var secondaryBadges: List<String>,

    @SerializedName("is_soldout")
    var isSoldOut: Boolean,
) {
    fun getStamp(): PromotionStampDto? {
        return stamp
    }
}
