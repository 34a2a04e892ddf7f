/*
 * Carries a product price plus the coupon list and point data Gson reads, with value-based
 * equality and no domain conversion defined here.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

class GoodsMaximumBenefitDto {
    @SerializedName("product_price")
    var productPrice = 0
        private set

    @SerializedName("coupon_list")
    lateinit var couponList: List<CouponDto>
        private set

    @SerializedName("point")
    lateinit var point: PointDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsMaximumBenefitDto) return false

        if (productPrice != other.productPrice) return false
        if (couponList != other.couponList) return false
        if (point != other.point) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from productPrice itself. With 1000 and an empty coupon list, whose hash
        // is 1, the next step gives 31 * 1000 + 1 = 31001 before point is folded in.
        var result = productPrice
        result = 31 * result + couponList.hashCode()
        result = 31 * result + point.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels "price" and "coupons" differ from the property names.
        return "GoodsMaximumBenefitDto(price=$productPrice, coupons=$couponList, point=$point)"
    }
}
