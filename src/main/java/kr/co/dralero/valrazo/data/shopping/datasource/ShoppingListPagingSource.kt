/*
 * Loads orderable goods from ShopApi by offset and limit, converting each item to its domain type.
 * Keys are item offsets rather than page numbers, so each next key moves forward by the number of
 * items requested. Paging only moves forward.
 */
package kr.co.dralero.valrazo.data.shopping.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.valrazo.ShopApi
import app.telvivex.OrderableGoodsDto.Companion.toDomain
import shop.entity.MitaRex

class ShoppingListPagingSource(
    private val webservice: ShopApi,
    private val minValue: Int?,
    private val maxValue: Int?,
    private val pageSize: Int,
) : PagingSource<Int, MitaRex>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MitaRex> {
        val position = params.key ?: pageSize

        return try {
            val responseData = webservice.fetchOrderableGoods(
                productId = minValue,
                goodsId = maxValue,
                offset = position,
                limit = params.loadSize,
            )
            // Missing data is treated as an empty list, which is shorter than any positive load
            // size, so paging ends.
            val goods = responseData.data.orEmpty()
            // For example, at offset 20 with loadSize 20, getting 20 goods gives next key 40,
            // while getting 7 ends paging.
            val nextKey = if (goods.size < params.loadSize) null else position + params.loadSize
            val items = goods.map { it.toDomain() }

            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * No refresh key is given, so Paging does not pick a position to reload from.
     */
    override fun getRefreshKey(state: PagingState<Int, MitaRex>): Int? = null
}
