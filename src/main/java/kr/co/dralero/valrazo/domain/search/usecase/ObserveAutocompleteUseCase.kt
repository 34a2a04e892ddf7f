package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

class ObserveAutocompleteUseCase(
    private val repository: SearchRepository
) {
    /**
     * Returns the repository result for the query unchanged.
     */
    fun observeAutocomplete(query: String) = repository.observeAutocomplete(query)
}
