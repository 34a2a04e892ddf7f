package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

class FetchSearchOptionsUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * Delegates straight to the repository and takes no arguments.
     */
    suspend fun fetchSearchOptions() = searchRepository.fetchSearchOptions()
}
