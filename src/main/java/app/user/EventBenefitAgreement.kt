package app.user

/**
 * Whether the user agreed to receive event-benefit notices.
 */
data class EventBenefitAgreement(
    val isAgreed: Boolean,
)
