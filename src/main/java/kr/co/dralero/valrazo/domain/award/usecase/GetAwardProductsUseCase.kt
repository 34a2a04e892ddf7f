/*
 * Forwards the product ids and the main-award-only flag to the repository's product award lookup
 * and returns the result unchanged.
 */
package kr.co.dralero.valrazo.domain.award.usecase

import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository

class GetAwardProductsUseCase @Inject constructor(private val repository: AwardRepository) {

    operator fun invoke(productIds: List<Int>, onlyMainAward: Boolean) =
        repository.getProductAwards(productIds, onlyMainAward)
}
