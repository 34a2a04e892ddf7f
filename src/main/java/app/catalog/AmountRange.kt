package app.catalog

/**
 * A daily intake range; min equals max when the range is one value.
 */
data class AmountRange(
	val min: Double,
	val max: Double
)
