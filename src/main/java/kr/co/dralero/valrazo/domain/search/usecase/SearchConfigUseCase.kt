package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

class SearchConfigUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * Not suspending; returns the repository result for the config directly.
     */
    fun getSearchConfig() =
        searchRepository.getSearchConfig()
}
