package kr.co.dralero.valrazo.domain.award.usecase

import awardrepository.AwardRepository

/**
 * Goes straight to getAwardHomeById, without AwardCache's caching.
 */
class GetAwardUseCase(private val repository: AwardRepository) {

    operator fun invoke(awardId: Int) = repository.getAwardHomeById(awardId)
}
