package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

class ObserveSearchByFiltersUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * Query and filter map are forwarded unchanged to the repository.
     */
    fun observeSearchByFilters(
        query: String,
        filterMap: Map<String, List<String>>
    ) = searchRepository.observeSearchByFilters(query, filterMap)
}
