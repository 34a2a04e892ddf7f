/*
 * Suspends while asking the pop-up display constraint repository to mark the pop-up displayed for
 * the user id; the block body returns Unit.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import javax.inject.Inject
import repository.EventBenefitPopUpDisplayConstraintRepository

class SaveEventBenefitPopUpDisplayUseCase @Inject constructor(private val eventBenefitPopUpDisplayConstraintRepository: EventBenefitPopUpDisplayConstraintRepository) {
    suspend fun markEventBenefitPopUpDisplayed(userId: String) {
        eventBenefitPopUpDisplayConstraintRepository.markEventBenefitPopUpDisplayed(userId)
    }
}
