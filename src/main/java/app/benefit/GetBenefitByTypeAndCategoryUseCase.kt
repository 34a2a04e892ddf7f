/*
 * Maps two raw strings onto PageType and FixedType entries by their type field, then returns the
 * repository's point value for that pair.
 */
package app.benefit

import app.type.FixedType
import app.type.PageType
import app.benefitrepository.BenefitRepository
import javax.inject.Inject

/**
 * 타입과 카테고리별 혜택 조회 공통 Use Case
 */
class GetBenefitByTypeAndCategoryUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    suspend operator fun invoke(type: String, category: String): Int {
        val pageType = PageType.entries.find { it.type == type }
        val fixedType = FixedType.entries.find { it.type == category }

        // An unmatched string makes checkNotNull throw IllegalStateException, so the repository is
        // never reached.
        checkNotNull(pageType)
        checkNotNull(fixedType)

        return benefitRepository.fetchPointInfo(pageType, fixedType)
    }
}
