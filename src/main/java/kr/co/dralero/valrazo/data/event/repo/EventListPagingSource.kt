/*
 * Loads pages of EventDto through RxJava, picking the endpoint by mode: 0 and any unknown mode use
 * getEventList, 1 uses getWishEvents, and 2 and 3 use getAdEventApplies with its data unwrapped.
 * Keys are item offsets. Each loaded list is handed to onPageLoaded with its offset on the main
 * thread before the page is built, and stream errors become LoadResult.Error.
 */
package kr.co.dralero.valrazo.data.event.repo

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import api.MainApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.event.content.EventDto
import kr.co.dralero.valrazo.data.event.datasource.EventListingType

class EventListPagingSource(
        private val webservice: MainApi,
        private val userId: String?,
        @EventListingType
        private val mode: Int,
        private val categoryId: Int = 0,
        private val brandId: Int = 0,
        private val useFilter: Boolean = false,
        private val onPageLoaded: ((List<EventDto>, Int) -> Unit)? = null
) : RxPagingSource<Int, EventDto>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, EventDto>> {
        // A null userId throws directly from loadSingle before any Single exists, so onErrorReturn
        // does not turn it into an Error result.
        if (userId == null) {
            throw IllegalArgumentException("UserId is invalid.")
        }

        // The first load and every refresh, since getRefreshKey returns null, start at offset 0.
        val offset = params.key ?: 0
        val limit = params.loadSize

        val supplier = when (mode) {
            0 -> webservice.getEventList(userId, brandId, categoryId, offset, limit)
            1 -> webservice.getWishEvents(userId, offset, limit)
            // Only these modes read useFilter. When data is null, checkNotNull throws inside the
            // stream and onErrorReturn turns that into an Error result.
            2, 3 -> webservice.getAdEventApplies(useFilter, offset, limit).map { checkNotNull(it.data) }
            else -> webservice.getEventList(userId, brandId, categoryId, offset, limit)
        }

        // Everything downstream, including the onPageLoaded callback, runs on the Android main
        // thread.
        return supplier.observeOn(AndroidSchedulers.mainThread())
                .map<LoadResult<Int, EventDto>> {
                    val loadedItems = it

                    onPageLoaded?.invoke(loadedItems, offset)

                    // Offset 40 with 10 items gives next key 50; an empty list ends paging.
                    val nextKey = if (loadedItems.isEmpty()) {
                        null
                    } else {
                        offset + loadedItems.size
                    }

                    LoadResult.Page(
                            data = loadedItems,
                            prevKey = params.key,
                            nextKey = nextKey
                    )
                }
                .onErrorReturn {
                    @Suppress("UNCHECKED_CAST")
                    LoadResult.Error<Int, EventDto>(it) as LoadResult<Int, EventDto>
                }
    }

    override fun getRefreshKey(state: PagingState<Int, EventDto>): Int? {
        return null
    }

    companion object
}
