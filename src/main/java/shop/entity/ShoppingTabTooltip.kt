package shop.entity

/**
 * Tooltip of the shopping tab and the period it shows in; dates are the server's raw strings
 * (yyyy-MM-dd), empty when absent.
 */
data class ShoppingTabTooltip(
    val startDate: String,
    val endDate: String,
    val text: String,
)
