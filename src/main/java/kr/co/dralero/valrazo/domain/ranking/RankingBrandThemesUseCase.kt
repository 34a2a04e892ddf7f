/*
 * Fetches one page of a brand ranking theme from the repository. When the page arguments are left
 * out, it asks for page 1 with 20 entries.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Single
import app.pouch.PouchRepository
import app.domain.ranking.Ranking
import javax.inject.Inject

class RankingBrandThemesUseCase @Inject constructor(
    private val repository: PouchRepository
) {

    fun getThemes(themeId: Int, page: Int = 1, pageSize: Int = 20): Single<Ranking.Brand> {
        return repository.fetchRankingDetail(themeId, page, pageSize)
    }

    companion object
}
