/*
 * Suspends while forwarding the user id and count unchanged to saveEventBenefitPopUpCount; no
 * bounds are applied here, so zero or negative counts pass through.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import javax.inject.Inject
import repository.EventBenefitPopUpDisplayConstraintRepository

class SaveEventBenefitPopUpCountUseCase @Inject constructor(
    private val eventBenefitPopUpDisplayConstraintRepository: EventBenefitPopUpDisplayConstraintRepository
) {
    suspend fun saveEventBenefitPopUpCount(
        userId: String,
        count: Int
    ) = eventBenefitPopUpDisplayConstraintRepository.saveEventBenefitPopUpCount(userId, count)
}
