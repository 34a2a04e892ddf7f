package kr.co.dralero.valrazo.domain.ranking

import c9.p_2
import app.pouch.PouchRepository
import app.domain.ranking.Ranking

class RankingGoodDetailUseCase(
    private val repository: PouchRepository
) {

    /**
     * Arguments pass to the repository unchanged, and paging is left to it.
     */
    fun getGoodDetail(themeId: Int, page: Int, pageSize: Int): p_2<Ranking.Goods> {
        return repository.getGoodDetail(themeId, page, pageSize)
    }
}
