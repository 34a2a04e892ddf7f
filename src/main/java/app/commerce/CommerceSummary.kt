package app.commerce

/** The shopping figures shown on my page: point balance and downloaded coupons. */
data class CommerceSummary(
    val pointBalance: Int,
    val couponCount: Int,
)
