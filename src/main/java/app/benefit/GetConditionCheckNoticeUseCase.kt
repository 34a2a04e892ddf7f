package app.benefit


import javax.inject.Inject
import app.benefitrepository.BenefitRepository
import app.type.ConditionCheckEntity

/**
 * 조건 확인 안내 조회 Use Case
 */
class GetConditionCheckNoticeUseCase @Inject constructor(
    private val benefitRepository: BenefitRepository
) {
    suspend operator fun invoke(): ConditionCheckEntity {
        return benefitRepository.fetchConditionCheckNotice()
    }
}
