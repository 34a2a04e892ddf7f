/*
 * Fetches the ranking products for a theme as one RxJava Single by handing the theme id straight
 * to the repository's fetchRankingProducts.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Single
import app.pouch.PouchRepository
import app.domain.ranking.RankingProductDetailEntity
import javax.inject.Inject

class RankingAdProductUseCase @Inject constructor(
    private val repository: PouchRepository
) {

    fun getAdProducts(themeId: Int): Single<List<RankingProductDetailEntity>> {
        return repository.fetchRankingProducts(themeId)
    }
}
