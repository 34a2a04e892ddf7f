/*
 * Loads one category's products page by page from the web API, using the offset as the paging key
 * and the page size as the limit, and maps each returned item to a Product. Every load, whether it
 * succeeds or fails, also writes its offset and any exception into a state flow. Observers outside
 * the paging machinery can follow progress and errors there. Paging only moves forward.
 */
package kr.co.dralero.valrazo.data.categoryexplore.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.valrazo.ValrazoApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.product2.PagingResult
import app.review2.Product
import product.ProductMapper

class CategoryProductPagingSource(
    private val webservice: ValrazoApi,
    private val categoryId: Int,
    private val productAttributeId: Int?,
    private val reviewTopics: List<Int>,
    private val sort: List<String>,
    private val initialKey: Int,
    private val mutableState: MutableStateFlow<PagingResult> = MutableStateFlow(PagingResult(0, null)),
) : PagingSource<Int, Product>() {

    val state: StateFlow<PagingResult> = mutableState

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        // The first load has no key and starts at initialKey. Each later load gets the nextKey of
        // the page before it.
        val offset = params.key ?: initialKey
        val limit = params.loadSize
        return try {
            val dto = webservice.getCategoryProducts(
                categoryId = categoryId,
                productAttributeId = productAttributeId,
                reviewTopics = reviewTopics,
                sort = sort.joinToString(","),
                limit = limit,
                offset = offset
            )
            val items = dto.data ?: emptyList()
            // A short page ends paging. For example, with offset 20 and limit 10, ten items give
            // next key 30, while seven give null. A full last page costs one extra load that comes
            // back empty.
            val nextKey = if (items.size < limit) null else offset + limit
            mutableState.emit(PagingResult(offset = offset, exception = null))
            LoadResult.Page(
                data = items.map { ProductMapper.map(it) },
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // The failed offset is kept with the error, so observers know which page broke.
            mutableState.emit(PagingResult(offset = offset, exception = e))
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        // No refresh key: a refresh loads from the initial key again
        return null
    }
}
