/*
 * Groups a price with coupon, point and first-shopping-support benefit details.
 */
package app.catalog

import shop.entity.FirstShoppingSupportEntity

data class GoodsMaximumBenefitEntity(
  val price: Int,
  val coupons: List<GoodsCouponEntity>,
  val point: BenefitDetail,
  val firstShoppingSupport: FirstShoppingSupportEntity,
)
