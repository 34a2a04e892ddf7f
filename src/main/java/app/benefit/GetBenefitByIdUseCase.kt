package app.benefit

import app.benefitrepository.BenefitRepository
import app.type.MissionEntity
import javax.inject.Inject

/**
 * ID로 혜택 조회 공통 Use Case
 */
class GetBenefitByIdUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    /**
     * Forwards benefitId unchanged to fetchBenefitDetail.
     */
    suspend operator fun invoke(benefitId: String): MissionEntity {
        return benefitRepository.fetchBenefitDetail(benefitId)
    }
}
