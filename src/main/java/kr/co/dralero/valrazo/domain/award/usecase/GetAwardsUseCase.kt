package kr.co.dralero.valrazo.domain.award.usecase

import kr.co.dralero.valrazo.domain.award.repository.AwardRepository

/**
 * Returns the repository's getAwardList result unchanged.
 */
class GetAwardsUseCase(private val repository: AwardRepository) {

    operator fun invoke() = repository.getAwardList()
}
