package app.benefit

import app.benefitrepository.BenefitRepository

/**
 * 혜택 요약 조회 공통 Use Case
 */
class GetBenefitSummaryUseCase(
    private val benefitRepository: BenefitRepository
) {
    /**
     * Returns the repository summary as is, with no extra processing.
     */
    suspend operator fun invoke(): BenefitSummaryEntity {
        return benefitRepository.fetchBenefitSummary()
    }
}
