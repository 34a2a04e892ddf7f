/*
 * Suspending wrapper that returns the repository's fetchBenefitList result, a Common, unchanged,
 * with no mapping or error handling.
 */
package app.benefit

import app.benefitrepository.BenefitRepository
import app.type.Common
import javax.inject.Inject

/**
 * 혜택 개수 조회 공통 Use Case
 */
class GetBenefitCountUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    suspend operator fun invoke(): Common {
        return benefitRepository.fetchBenefitList()
    }
}
