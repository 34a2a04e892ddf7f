/*
 * Suspending wrapper that returns the repository's hasUnmetCondition Boolean unchanged, with no
 * caching or mapping.
 */
package app.benefit

import app.benefitrepository.BenefitRepository
import javax.inject.Inject

/**
 * 혜택 목록 조회 공통 Use Case
 */
class GetBenefitListUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    suspend operator fun invoke(): Boolean {
        return benefitRepository.hasUnmetCondition()
    }
}
