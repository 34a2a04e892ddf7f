package kr.co.dralero.valrazo.domain.ranking

import c9.p_2
import app.pouch.PouchRepository
import app.domain.ranking.RankingProductDetailEntity

class RankingAdProductUseCase(
    private val repository: PouchRepository
) {

    /**
     * Ads are requested per theme only, with no page or page size.
     */
    fun getAdProducts(themeId: Int): p_2<List<RankingProductDetailEntity>> {
        return repository.getAdProducts(themeId)
    }
}
