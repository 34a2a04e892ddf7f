package app.user

import com.google.gson.annotations.SerializedName

/**
 * Server answer on the event-benefit agreement.
 */
data class AgreementResponse(
    @SerializedName("is_event_benefit_agreed") val isEventBenefitAgreed: Boolean,
)
