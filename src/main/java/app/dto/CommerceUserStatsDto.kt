/*
 * Holds four integer counters from a commerce stats response: in-progress order goods, point
 * balance, downloaded coupons and wished goods.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CommerceUserStatsDto(
    @SerializedName("in_progress_order_goods_count")
    val inProgressOrderGoodsCount: Int,
    @SerializedName("point_balance") val pointBalance: Int,
    @SerializedName("downloaded_coupon_count") val downloadedCouponCount: Int,
    @SerializedName("wished_goods_count") val wishedGoodsCount: Int,
)
