package kr.co.dralero.valrazo.domain.search.usecase

import repository.SearchRepository

class FetchSearchOptionsUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * Delegates straight to the repository and takes no arguments.
     */
    suspend fun fetchSearchOptions() = searchRepository.observeFolderNames()
}
