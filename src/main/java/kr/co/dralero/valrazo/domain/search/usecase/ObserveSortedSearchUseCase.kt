/*
 * Requests one page of search results from the search repository; order and nextToken default to
 * empty strings and filters to an empty map.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveSortedSearchUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    fun observeSortedSearch(
        query: String,
        order: String = "",
        filters: Map<String, String> = emptyMap(),
        nextToken: String = ""
    ) = repository.observeSearchPage(query, order, filters, nextToken)
}
