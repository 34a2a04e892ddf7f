/*
 * Searches rankings by keyword through the repository and returns whatever type searchRankings
 * produces, with page 1 and size 20 by default.
 */
package kr.co.dralero.valrazo.domain.ranking

import app.pouch.PouchRepository
import javax.inject.Inject

class RankingProductSearchUseCase @Inject constructor(
    private val repository: PouchRepository
) {

    fun searchProducts(page: Int = 1, pageSize: Int = 20, keyword: String = "") =
        repository.searchRankings(page, pageSize, keyword)

    companion object
}
