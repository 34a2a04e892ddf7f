package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

/**
 * Forwards every argument to the repository unchanged; blank strings and empty filter maps are not
 * converted here.
 */
class SearchProductsUseCase(
    private val repository: SearchRepository
) {
    suspend fun searchWithFilters(
        lastProductId: Int,
        lastScore: Int,
        query: String,
        selectedCategoryCode: String,
        filters: Map<String, List<String>>
    ) = repository.searchWithFilters(
        lastProductId = lastProductId,
        lastScore = lastScore,
        query = query,
        selectedCategoryCode = selectedCategoryCode,
        filters = filters
    )
}
