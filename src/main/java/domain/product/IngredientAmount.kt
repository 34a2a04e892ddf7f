package domain.product

/**
 * One product's amount of an ingredient; [isLargest] marks the largest amount among the compared
 * products.
 */
data class IngredientAmount(
    val amount: String?,
    val percentDailyValue: Int?,
    val isLargest: Boolean,
)
