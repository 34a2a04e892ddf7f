/*
 * Hands the typed query straight to the search repository's result stream, with no trimming or
 * validation here.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveAutocompleteUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    fun observeAutocomplete(query: String) = repository.observeSearchResults(query)
}
