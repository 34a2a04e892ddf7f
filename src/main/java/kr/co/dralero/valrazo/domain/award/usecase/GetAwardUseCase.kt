/*
 * Returns the repository's award home lookup for the given id, adding no logic of its own.
 */
package kr.co.dralero.valrazo.domain.award.usecase

import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository

class GetAwardUseCase @Inject constructor(private val repository: AwardRepository) {

    operator fun invoke(awardId: Int) = repository.getAwardHomeById(awardId)
}
