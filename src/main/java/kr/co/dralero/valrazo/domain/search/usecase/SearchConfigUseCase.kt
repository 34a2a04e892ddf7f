package kr.co.dralero.valrazo.domain.search.usecase

import repository.SearchRepository

class SearchConfigUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * Not suspending; returns the repository result for the config directly.
     */
    fun getSearchConfig() =
        searchRepository.observeRecentKeywords()
}
