package app.catalog

/**
 * A coupon applicable to a goods, kept down to id, name and discount amount.
 */
data class GoodsCouponEntity(
	val id: Int,
	val name: String,
	val discountAmount: Int
)
