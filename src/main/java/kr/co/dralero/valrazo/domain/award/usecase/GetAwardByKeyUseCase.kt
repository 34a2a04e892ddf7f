/*
 * Passes the award id and optional key straight to the repository's product list lookup and
 * returns that result.
 */
package kr.co.dralero.valrazo.domain.award.usecase

import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository

class GetAwardByKeyUseCase @Inject constructor(private val repository: AwardRepository) {
    operator fun invoke(awardId: Int, key: String?) = repository.getAwardProductList(awardId, key)
}
