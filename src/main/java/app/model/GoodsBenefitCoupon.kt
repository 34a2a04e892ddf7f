package app.model

/**
 * Model for Benefit
 *
 * @property id 쿠폰 식별 값
 * @property name 쿠폰 명
 * @property discountAmount 할인금액
 * @property applyAmount 적용금액
 */
data class GoodsBenefitCoupon(
    val id: Int,
    val name: String,
    val discountAmount: Int,
    val applyAmount: Int
)
