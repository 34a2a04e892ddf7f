package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

class ObserveSearchQueryUseCase(
    private val repository: SearchRepository
) {
    /**
     * filters defaults to an empty map when omitted.
     */
    fun observeSearchQuery(query: String, filters: Map<String, List<String>> = emptyMap()) =
        repository.observeSearchQuery(query, filters)
}
