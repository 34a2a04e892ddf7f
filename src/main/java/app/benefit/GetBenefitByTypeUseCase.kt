/*
 * Resolves a raw type string to the first PageType entry with a matching type and returns the
 * repository's visibility flag for it.
 */
package app.benefit

import app.type.PageType
import app.benefitrepository.BenefitRepository
import javax.inject.Inject

/**
 * 타입별 혜택 조회 공통 Use Case
 */
class GetBenefitByTypeUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    suspend operator fun invoke(type: String): Boolean {
        val pageType = PageType.entries.find { it.type == type }
        // No match throws IllegalStateException.
        checkNotNull(pageType)
        return benefitRepository.isScreenVisible(pageType)
    }
}
