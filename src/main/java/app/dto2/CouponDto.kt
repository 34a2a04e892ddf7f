/*
 * Holds a coupon's id, name and discount amount, read from JSON by Gson.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class CouponDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("discount_amount")
    val discountAmount: Int
)
