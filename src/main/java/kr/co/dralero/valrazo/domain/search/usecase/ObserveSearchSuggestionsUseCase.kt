package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

class ObserveSearchSuggestionsUseCase(
    private val repository: SearchRepository
) {
    /**
     * Returns the repository result for the query unchanged.
     */
    fun observeSearchSuggestions(query: String) = repository.observeSearchSuggestions(query)
}
