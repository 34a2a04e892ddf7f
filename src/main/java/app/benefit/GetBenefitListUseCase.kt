package app.benefit

import app.benefitrepository.BenefitRepository

/**
 * 혜택 목록 조회 공통 Use Case
 */
class GetBenefitListUseCase(
    private val benefitRepository: BenefitRepository
) {
    /**
     * Passes the repository result through unchanged; no filtering or mapping happens here.
     */
    suspend operator fun invoke(): Boolean {
        return benefitRepository.hasUnmetCondition()
    }
}
