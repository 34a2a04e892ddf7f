package repository

/**
 * When the event-benefit popup was last shown to a user, so that it is not shown again within the
 * restriction period.
 */
interface EventBenefitPopUpDisplayConstraintRepository {
    /**
     * True when the popup was never shown to userId, or last shown constraintDay days ago or
     * earlier.
     */
    suspend fun saveEventBenefitPopUpCount(userId: String, constraintDay: Int): Boolean

    /** Records now as the time the popup was shown to userId. */
    suspend fun markEventBenefitPopUpDisplayed(userId: String)
}
