/*
 * Passes a query and its filter map, where each key holds a list of values, to the search
 * repository's observable product search.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveSearchByFiltersUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    fun observeSearchByFilters(
        query: String,
        filterMap: Map<String, List<String>>
    ) = searchRepository.searchProductsObservable(query, filterMap)
}
