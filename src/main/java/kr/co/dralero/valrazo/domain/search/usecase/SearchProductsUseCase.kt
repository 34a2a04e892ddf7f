/*
 * Loads one page of filtered search results from the search repository, mapping lastProductId to
 * initialPage, lastScore to loadSize and selectedCategoryCode to orderType, while query and
 * filters pass through unchanged.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class SearchProductsUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    suspend fun searchWithFilters(
        lastProductId: Int,
        lastScore: Int,
        query: String,
        selectedCategoryCode: String,
        filters: Map<String, List<String>>
    ) = repository.loadSearchPage(
        initialPage = lastProductId,
        loadSize = lastScore,
        query = query,
        orderType = selectedCategoryCode,
        filters = filters
    )
}
