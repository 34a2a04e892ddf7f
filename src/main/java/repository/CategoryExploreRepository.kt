package repository

import androidx.paging.PagingData
import app.product2.PagingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.review2.Product

/**
 * Products of a category for the category-explore screen: the total count, and a pager with the
 * state of its last load.
 */
interface CategoryExploreRepository {
    suspend fun loadPagingData(
        categoryId: Int,
        productAttributeId: Int?,
        reviewTopics: List<Int>,
        sort: List<String>
    ): Flow<Int>

    suspend fun createCachedPager(
        categoryId: Int,
        productAttributeId: Int?,
        reviewTopics: List<Int>,
        sort: List<String>,
        initialKey: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<Product>>, StateFlow<PagingResult>>
}
