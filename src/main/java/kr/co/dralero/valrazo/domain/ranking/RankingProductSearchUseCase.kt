package kr.co.dralero.valrazo.domain.ranking

import app.pouch.PouchRepository

class RankingProductSearchUseCase(
    private val repository: PouchRepository
) {

    /**
     * Arguments pass to the repository unchanged, and the defaults ask for page 1 of 20.
     */
    fun searchProducts(page: Int = 1, pageSize: Int = 20, keyword: String = "") =
        repository.searchRankings(page, pageSize, keyword)

    companion object
}
