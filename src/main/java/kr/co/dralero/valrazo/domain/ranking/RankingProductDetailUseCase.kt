/*
 * Fetches a page of trend-ranked products for a theme through fetchRankingTrend, passing brandId
 * along. Callers pass a brand's id or null.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Single
import app.pouch.PouchRepository
import app.domain.ranking.Ranking
import javax.inject.Inject

class RankingProductDetailUseCase @Inject constructor(
    private val repository: PouchRepository
) {

    fun getProductDetail(themeId: Int, page: Int, pageSize: Int, brandId: Int?): Single<Ranking.Product> {
        return repository.fetchRankingTrend(themeId, page, pageSize, brandId)
    }
}
