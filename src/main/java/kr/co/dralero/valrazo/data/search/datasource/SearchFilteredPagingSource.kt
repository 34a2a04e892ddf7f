/*
 * Loads brand-search products from the AppApi one page at a time for a fixed query, sort order and
 * filter set, using page numbers as keys. Each successful load also publishes the whole converted
 * response to a state flow that callers read through getStateFlow. This lets screens use the
 * latest response's extra data beside the paged list. Paging only moves forward, and refresh
 * restarts from startPage.
 */
package kr.co.dralero.valrazo.data.search.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.AppApi
import app.product2.ProductEntity
import app.product4.SearchBrandProductResultEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SearchFilteredPagingSource(
    private val webservice: AppApi,
    private val startPage: Int,
    private val query: String,
    private val orderId: String,
    private val filterMap: Map<String, List<String>>,
    private val mutableStateFlow: MutableStateFlow<SearchBrandProductResultEntity> =
        MutableStateFlow(SearchBrandProductResultEntity.empty()),
) : PagingSource<Int, ProductEntity>() {
    private val stateFlow: StateFlow<SearchBrandProductResultEntity> = mutableStateFlow

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductEntity> {
        // The first load has no key, so it begins at startPage.
        val position = params.key ?: startPage

        return try {
            val response = webservice.getSearchBrandProducts(
                position,
                query,
                orderId,
                filterMap.mapValues { item -> item.value.joinToString(",") },
            ).toDomain()
            // A page shorter than the requested size is treated as the last one. With loadSize 30,
            // getting 12 products ends paging, while getting 30 asks for position + 1.
            val nextKey = if (response.products.size < params.loadSize) null else position + 1
            // The response is emitted only after the request and conversion succeed, so a failed
            // load leaves the previous value in the flow.
            mutableStateFlow.emit(response)

            LoadResult.Page(
                data = response.products,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * With no refresh key, a refresh starts again at startPage.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductEntity>): Int? = null

    fun getStateFlow() = stateFlow
}
