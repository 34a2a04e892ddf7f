/*
 * Returns the search repository's product flow for a query and a multi-valued filter map, passing
 * both unchanged.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveSearchResultsUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    fun observeSearchResults(query: String, filterMap: Map<String, List<String>>) =
        searchRepository.searchProductsFlow(query, filterMap)
}
