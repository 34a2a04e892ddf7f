/*
 * Gives callers the condition-check notice by passing each call straight to the injected
 * BenefitRepository.
 */
package app.benefit

import app.benefitrepository.BenefitRepository
import app.type.ConditionCheckEntity
import javax.inject.Inject

/**
 * 조건 확인 안내 조회 Use Case
 */
class GetConditionCheckNoticeUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    /**
     * Called as useCase(); any exception from the repository reaches the caller unchanged.
     */
    suspend operator fun invoke(): ConditionCheckEntity {
        return benefitRepository.fetchConditionCheckNotice()
    }
}
