/*
 * Loads shopping products for one category by offset, applying the optional brand, the optional
 * flag filters and the sort keys. It reports each load's outcome to a state flow as a
 * PagingResult. That result holds the load's position plus the exception when the load failed, so
 * observers can tell which offset succeeded or failed. Callers read it through getStateFlow.
 * Paging only moves forward, and refresh restarts from startPage.
 */
package kr.co.dralero.valrazo.data.shopping.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.valrazo.ValrazoApi
import app.telvivex.SaleGoodsDto.Companion.toModel
import shop.entity.MitaRex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.product2.PagingResult

class ShoppingProductPagingSource(
    private val webservice: ValrazoApi,
    private val categoryCode: String,
    private val brandId: Int?,
    private val sort: List<String>,
    private val freeShipping: Boolean?,
    private val discounted: Boolean?,
    private val inStock: Boolean?,
    private val giftAvailable: Boolean?,
    private val newProduct: Boolean?,
    private val saleOnly: Boolean?,
    private val adultOnly: Boolean?,
    private val startPage: Int,
    private val mutableStateFlow: MutableStateFlow<PagingResult> = MutableStateFlow(PagingResult(0, null)),
) : PagingSource<Int, MitaRex>() {
    /**
     * Read-only view of the same flow that load writes to.
     */
    private val stateFlow = mutableStateFlow as StateFlow<PagingResult>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MitaRex> {
        val position = params.key ?: startPage

        return try {
            // Sort keys are sent comma-joined, e.g. ["price", "name"] becomes "price,name". The
            // request size and offset are loadSize and position.
            val response = webservice.getShoppingProducts(
                categoryCode,
                brandId,
                freeShipping,
                discounted,
                inStock,
                giftAvailable,
                newProduct,
                saleOnly,
                adultOnly,
                sort.joinToString(","),
                params.loadSize,
                position,
            )
            // The key is an offset: at position 0 with loadSize 20, a full page gives next key 20,
            // and a shorter page ends paging.
            val nextKey = if (response.size < params.loadSize) null else position + params.loadSize
            // Success is reported with a null exception before the page is handed to Paging.
            mutableStateFlow.emit(PagingResult(position, null))

            LoadResult.Page(
                data = response.map { it.toModel() },
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (exception: Exception) {
            // A failure is reported for the same position together with the exception, so
            // observers see it alongside Paging's error state.
            mutableStateFlow.emit(PagingResult(position, exception))
            LoadResult.Error(exception)
        }
    }

    /**
     * With no refresh key, a refresh starts again at startPage.
     */
    override fun getRefreshKey(state: PagingState<Int, MitaRex>): Int? = null

    fun getStateFlow() = stateFlow
}
