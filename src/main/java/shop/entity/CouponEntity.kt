/*
 * Immutable coupon record that pairs an id and a name with an integer discount amount.
 */
package shop.entity

data class CouponEntity(
    val id: Int,
    val name: String,
    val discountAmount: Int
)
