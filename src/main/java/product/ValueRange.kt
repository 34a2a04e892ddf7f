package product

/**
 * The two counts of one row of the comparison (shown as numbers and as bars by
 * CompareViewModel.BindingAdapters.setWeight).
 */
data class ValueRange(
    val firstValue: Int,
    val secondValue: Int,
)
