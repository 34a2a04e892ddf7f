package kr.co.dralero.valrazo.data.event.repo

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import api.valrazo.ShopApi
import app.category.model.DealEventEntity
import app.telvivex.DealEventMeta
import app.telvivex.toDomain
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single

/**
 * Loads pages of deal events from fetchDealPlannings, sending an Int offset key plus the
 * randomSeed string from the previous response. Each response is mapped to domain entities, passed
 * to onPageLoaded with its offset, and built into a page whose next key depends on the reported
 * total count; any stream error becomes LoadResult.Error.
 */
class EventRxPagingSource(
        private val commerceWebservice: ShopApi,
        private val onPageLoaded: ((List<DealEventEntity>, Int) -> Unit)?
) : RxPagingSource<Int, DealEventEntity>() {

    /**
     * randomSeed of the last response; null until the first response, then sent with every later
     * request.
     */
    private var nextCursor: String? = null

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, DealEventEntity>> {
        val key = params.key ?: 0

        return commerceWebservice.fetchDealPlannings(nextCursor, key, params.loadSize)
                .subscribeOnIoThread()
                .map { response ->
                    val dealEvents = response.data?.map { it.toDomain() } ?: emptyList()

                    onPageLoaded?.invoke(dealEvents, key)

                    createPage(key, params.loadSize, response.meta, dealEvents)
                }
                .onErrorReturn { handleError(it) }
    }

    private fun createPage(offset: Int, limit: Int, meta: DealEventMeta,
                           dealEvents: List<DealEventEntity>): LoadResult<Int, DealEventEntity> {
        // Stored before the page is returned so the next loadSingle sends it.
        nextCursor = meta.randomSeed

        // Without totalCount the total is offset plus items received, so paging goes on only if
        // more than limit items arrived.
        val totalAvailSize = meta.pagination?.totalCount ?: (offset + dealEvents.size)

        // With totalCount 45 and limit 20, offset 20 gives next key 40 because 40 < 45, while
        // offset 40 gives null because 60 is not below 45.
        val nextKey = if (offset + limit < totalAvailSize) {
            offset + limit
        } else {
            null
        }
        return LoadResult.Page(
                data = dealEvents,
                prevKey = null,
                nextKey = nextKey
        )
    }

    /**
     * A null refresh key makes the refresh load use key 0.
     */
    override fun getRefreshKey(state: PagingState<Int, DealEventEntity>): Int? {
        return null
    }

    private fun handleError(throwable: Throwable): LoadResult<Int, DealEventEntity> {
            return createErrorPage(throwable)
    }

    private fun createErrorPage(e: Throwable): LoadResult<Int, DealEventEntity> {
        return LoadResult.Error(e)
    }
}
