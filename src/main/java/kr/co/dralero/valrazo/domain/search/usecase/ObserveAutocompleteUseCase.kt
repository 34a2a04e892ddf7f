package kr.co.dralero.valrazo.domain.search.usecase

import repository.SearchRepository

class ObserveAutocompleteUseCase(
    private val repository: SearchRepository
) {
    /**
     * Returns the repository result for the query unchanged.
     */
    fun observeAutocomplete(query: String) = repository.observeSearchResults(query)
}
