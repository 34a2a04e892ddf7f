package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

class ObserveSortedSearchUseCase(
    private val repository: SearchRepository
) {
    /**
     * order and nextToken default to empty strings and are forwarded without conversion to null.
     */
    fun observeSortedSearch(
        query: String,
        order: String = "",
        filters: Map<String, List<String>> = emptyMap(),
        nextToken: String = ""
    ) = repository.observeSortedSearch(query, order, filters, nextToken)
}
