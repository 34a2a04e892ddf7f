/*
 * Holds a goods item's price, its price after benefits, and the coupons, points and first-shopping
 * support behind it.
 */
package app.model

data class GoodsMaximumBenefit(
    val price: Int,
    val appliedPrice: Int,
    val coupons: List<GoodsBenefitCoupon>,
    val point: GoodsBenefitPoint,
    val firstShoppingSupport: FirstShoppingSupport
) {

    val isDiscounted: Boolean
        get() = appliedPrice < price

    companion object {
        /**
         * With price -1 and applied price 0, the check 0 < -1 is false, so the default never
         * counts as discounted.
         */
        fun createDefault() =
            GoodsMaximumBenefit(
                -1,
                0,
                emptyList(),
                GoodsBenefitPoint(0, 0, 0),
                FirstShoppingSupport(0, 0)
            )
    }
}
