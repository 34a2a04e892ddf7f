package app.benefit

/**
 * Summary of the user's benefits: the points collected and the number of benefits.
 */
data class BenefitSummaryEntity(
    val totalPoint: Int,
    val benefitCount: Int,
)
