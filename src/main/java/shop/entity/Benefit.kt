package shop.entity

/**
 * A shopping benefit (free delivery, coupon, ...) by its code, with the image shown for it.
 */
data class Benefit(
    val benefitCode: String,
    val image: String
)
