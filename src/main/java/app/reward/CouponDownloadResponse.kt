/*
 * Gson model holding the user coupon id returned after downloading a coupon.
 */
package app.reward

import com.google.gson.annotations.SerializedName

data class CouponDownloadResponse(
    @SerializedName("user_coupon_id")
    val userCouponId: String
)
