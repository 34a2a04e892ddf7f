package app.catalog

/**
 * Point benefit of a goods: the accumulative and the basic point.
 */
data class BenefitDetail(
	val accumulative: Int,
	val basic: Int
)
