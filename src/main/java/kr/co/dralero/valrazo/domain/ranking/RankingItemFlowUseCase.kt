/*
 * Streams the age-group products for a theme from the repository as a coroutine Flow. Each emitted
 * value is re-emitted as a copy with the same products list.
 */
package kr.co.dralero.valrazo.domain.ranking

import app.pouch.PouchRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.domain.ranking.RankingAgeProducts

class RankingItemFlowUseCase @Inject constructor(
    private val repository: PouchRepository
) {

    fun observeRanking(themeId: Int): Flow<RankingAgeProducts> {
        val ageProductsFlow = repository.observeAgeProducts(themeId = themeId)
        return ageProductsFlow.map { value -> value.copy(products = value.products) }
    }
}
