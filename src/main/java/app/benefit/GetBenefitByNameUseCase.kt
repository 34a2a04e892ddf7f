package app.benefit

import app.benefitrepository.BenefitRepository
import app.type.MissionCompleteEntity
import javax.inject.Inject

/**
 * 이름으로 혜택 조회 공통 Use Case
 */
class GetBenefitByNameUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    /**
     * Forwards name unchanged to fetchBenefitNotice.
     */
    suspend operator fun invoke(name: String): MissionCompleteEntity {
        return benefitRepository.fetchBenefitNotice(name)
    }
}
