package kr.co.dralero.valrazo.domain.ranking

import c9.p_2
import app.pouch.PouchRepository
import app.domain.ranking.Ranking

class RankingBrandThemesUseCase(
    private val repository: PouchRepository
) {

    /**
     * The defaults give the first page of 20, as RankingBrandThemeProductsUseCase requests.
     */
    fun getThemes(themeId: Int, page: Int = 1, pageSize: Int = 20): p_2<Ranking.Brand> {
        return repository.getBrandThemeDetail(themeId, page, pageSize)
    }

    companion object
}
