/*
 * Loads pages of benefit events from fetchEventCursorPage for one filter type and target, carrying
 * the page cursor from each response into the next request. Every load, successful or failed, also
 * publishes its key and any error to a StateFlow that observers read through flow.
 */
package kr.co.dralero.valrazo.data.event.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.MainApi
import app.category.model.BenefitEventEntity
import app.product2.PagingResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EventCursorPagingSource(
        private val webservice: MainApi,
        @EventListingType private val filterType: Int,
        private val target: String,
        private val initialKey: Int,
        private val _flow: MutableStateFlow<PagingResult> = MutableStateFlow(PagingResult(0, null)),
) : PagingSource<Int, BenefitEventEntity>() {

    /**
     * Page cursor from the previous successful response; null until the first one arrives, and
     * sent with the next request.
     */
    private var cursor: String? = null

    val flow: StateFlow<PagingResult>
        get() = _flow

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BenefitEventEntity> {
        // With no key from Paging, as on the first load or a refresh, the load starts at
        // initialKey.
        val nextPageNumber = params.key ?: initialKey
        val pageSize = params.loadSize
        return try {
            val res = webservice.fetchEventCursorPage(target, filterType, nextPageNumber, pageSize, cursor)
            // A null data field throws here and is handled by the catch below as an error load.
            val eventList = checkNotNull(res.data)
            
            cursor = res.meta.pagination?.pageCursor
            
            // The key advances by the page size, not by one: key 0 with loadSize 20 gives next key
            // 20 when 20 items arrive, and null (end of list) when fewer arrive.
            val nextKey = if (eventList.size < pageSize) null else nextPageNumber + pageSize
            
            _flow.emit(PagingResult(nextPageNumber, null))
            
            LoadResult.Page(data = eventList.map {
                it.toDomain()
            }, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // The failed key is published with its exception before the Error result is returned.
            _flow.emit(PagingResult(nextPageNumber, e))
            
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh start again from initialKey.
     */
    override fun getRefreshKey(state: PagingState<Int, BenefitEventEntity>): Int? {
        return null
    }
}
