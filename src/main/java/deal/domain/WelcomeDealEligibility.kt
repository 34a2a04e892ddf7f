package deal.domain

/**
 * Whether the user is a target of the welcome deal, and the minimum order price it needs.
 */
sealed class WelcomeDealEligibility {
    data class Target(
        val isEligible: Boolean,
        val purchaseCondition: PurchaseCondition?,
    ) : WelcomeDealEligibility() {
        data class PurchaseCondition(val minPurchasePrice: Int)
    }

    /** The eligibility check failed; throwable is why. */
    data class Error(val throwable: Throwable) : WelcomeDealEligibility()
}
