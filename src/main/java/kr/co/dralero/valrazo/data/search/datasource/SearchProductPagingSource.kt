/*
 * Runs a product search page by page, starting at startPage and sending the same category, price,
 * brand, keyword, filter and sort parameters with every request. After each successful response it
 * maps the products to models. It also publishes the server's total result count to a state flow,
 * exposed through getStateFlow, so a screen can show the count next to the list. Paging only moves
 * forward, and refresh restarts from startPage.
 */
package kr.co.dralero.valrazo.data.search.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.AppApi
import app.product4.SearchResultProductEntity
import kotlinx.coroutines.flow.MutableStateFlow

class SearchProductPagingSource(
    private val webservice: AppApi,
    private val startPage: Int,
    private val pageSize: Int,
    private val categoryId: Int? = null,
    private val minPrice: Int? = null,
    private val maxPrice: Int? = null,
    private val brandIds: String? = null,
    private val keyword: String? = null,
    private val filterTags: String? = null,
    private val filterValues: String? = null,
    private val orderType: String,
    private val extraFilter: String?,
    private val searchId: String?,
    private val stateFlow: MutableStateFlow<Int> = MutableStateFlow(0),
) : PagingSource<Int, SearchResultProductEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultProductEntity> {
        val position = params.key ?: startPage

        return try {
            // Paging's requested load size is sent as the page size, and the single category id,
            // when present, is wrapped in a one-element list.
            val responseData = webservice.getSearchProducts(
                position,
                params.loadSize,
                extraFilter,
                orderType,
                searchId,
                categoryId?.let { listOf(it) },
                if (minPrice != null && maxPrice == null) minPrice else null,
                maxPrice,
                brandIds,
                keyword,
                filterTags,
                filterValues,
            )

            val products = responseData.products.map { it.toModel() }
            // The count comes from the response meta rather than from the items loaded so far. It
            // is emitted on every page, so it follows the latest response.
            stateFlow.emit(responseData.meta.totalResultCount)

            // Paging stops only when a page comes back empty, so a short final page still leads to
            // one more request that returns nothing.
            LoadResult.Page(
                data = products,
                prevKey = null,
                nextKey = if (products.isEmpty()) null else position + 1,
            )
        } catch (exception: Exception) {
            // On failure the count flow keeps its last value and Paging receives the error.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SearchResultProductEntity>): Int? = null

    fun getStateFlow() = stateFlow
}
