/*
 * Loads pages of a category's benefit events from fetchBenefitEvents for a given target, with a
 * null last argument on every request. Every load, successful or failed, also publishes its key
 * and any error to a StateFlow that observers read through flow.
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

class EventPagingSource(
        private val webservice: MainApi,
        private val categoryId: Int,
        private val target: String,
        private val initialKey: Int,
        private val _flow: MutableStateFlow<PagingResult> = MutableStateFlow(PagingResult(0, null)),
) : PagingSource<Int, BenefitEventEntity>() {

    val flow: StateFlow<PagingResult>
        get() = _flow

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BenefitEventEntity> {
        // Without a key from Paging, as on the first load or a refresh, loading starts at
        // initialKey.
        val nextPageNumber = params.key ?: initialKey
        val pageSize = params.loadSize
        return try {
            // The benefit-event list of a category (pageEventsByCategory): target is the state tab.
            val res = webservice.fetchBenefitEvents(target, categoryId, nextPageNumber, pageSize, null)
            // A null data field throws here, so the catch below turns it into an error load.
            val eventList = checkNotNull(res.data)
            // The key steps by the page size: key 20 with loadSize 20 gives 40 when a full page
            // arrives, and null, ending the list, when fewer than 20 items do.
            val nextKey = if (eventList.size < pageSize) null else nextPageNumber + pageSize

            _flow.emit(PagingResult(nextPageNumber, null))

            LoadResult.Page(
                    data = eventList.map {
                        it.toDomain()
                    },
                    prevKey = null,
                    nextKey = nextKey)
        } catch (e: Exception) {
            // The failing key is published together with its exception before the Error result is
            // returned.
            _flow.emit(PagingResult(nextPageNumber, e))

            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart from initialKey.
     */
    override fun getRefreshKey(state: PagingState<Int, BenefitEventEntity>): Int? {
        return null
    }

}
