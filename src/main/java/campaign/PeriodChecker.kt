package campaign

/**
 * Tells whether a time-limited campaign is running now.
 */
interface PeriodChecker {
    fun isCampaignActive(): Boolean
}
