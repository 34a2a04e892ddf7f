package domain.product

/**
 * Price of the cheapest sale goods (or the product's list price when none is on sale) and its
 * discount rate in percent.
 */
data class PriceInfo(
    val price: Int?,
    val discountRate: Int?,
) {
    fun hasDiscount(): Boolean = discountRate != null
}
