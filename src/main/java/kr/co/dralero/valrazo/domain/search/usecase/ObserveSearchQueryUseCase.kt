/*
 * Streams the search count for a query from the search repository, and filters default to an empty
 * map.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveSearchQueryUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    fun observeSearchQuery(query: String, filters: Map<String, String> = emptyMap()) =
        repository.observeSearchCount(query, filters)
}
