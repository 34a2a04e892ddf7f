/*
 * Fetches one page of a goods ranking section for a theme, passing the page and page size
 * unchanged to fetchRankingSection.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Single
import app.pouch.PouchRepository
import app.domain.ranking.Ranking
import javax.inject.Inject

class RankingGoodDetailUseCase @Inject constructor(
    private val repository: PouchRepository
) {

    fun getGoodDetail(themeId: Int, page: Int, pageSize: Int): Single<Ranking.Goods> {
        return repository.fetchRankingSection(themeId, page, pageSize)
    }
}
