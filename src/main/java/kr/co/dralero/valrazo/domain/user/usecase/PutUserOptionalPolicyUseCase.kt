/*
 * Saves the event-benefit agreement by passing the fixed key is_event_benefit_agreed and the
 * boolean to SetUserOptionalFlagUseCase, which forwards both to updateOptionalPolicy.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import javax.inject.Inject

class PutUserOptionalPolicyUseCase @Inject constructor(
    private val putUserOptionalPolicy: SetUserOptionalFlagUseCase
) {
    suspend fun saveEventBenefitAgreement(isEnabled: Boolean) =
        putUserOptionalPolicy.setOptionalFlag(IS_EVENT_BENEFIT_AGREED, isEnabled)

    companion object {
        private const val IS_EVENT_BENEFIT_AGREED = "is_event_benefit_agreed"
    }
}
