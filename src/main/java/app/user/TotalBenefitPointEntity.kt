package app.user

// response
data class TotalBenefitPointEntity(val benefitPoints: List<BenefitPointEntity>, val totalCount: Int)
