package kr.co.dralero.valrazo.domain.search.usecase

import repository.SearchRepository

class ObserveSearchSuggestionsUseCase(
    private val repository: SearchRepository
) {
    /**
     * Returns the repository result for the query unchanged.
     */
    fun observeSearchSuggestions(query: String) = repository.observeKeywordSuggestions(query)
}
