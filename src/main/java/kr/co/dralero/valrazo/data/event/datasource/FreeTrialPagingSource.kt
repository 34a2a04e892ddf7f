/*
 * Loads the free trials of one category and target for Paging 3, page by page from MainApi, using
 * item offsets as keys and moving forward only. Each load also publishes its offset on flow, with
 * the exception when it fails, so a screen can follow progress and errors beside the paged data.
 */
package kr.co.dralero.valrazo.data.event.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.MainApi
import app.category.model.FreeTrialEntity
import app.product2.PagingResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Pages the free-trial list (GET free-trials) the way EventPagingSource pages events: keys are
 * item offsets, and a short page ends paging.
 */
class FreeTrialPagingSource(
        private val webservice: MainApi,
        private val categoryId: Int,
        private val target: String,
        private val initialKey: Int,
        private val _flow: MutableStateFlow<PagingResult> = MutableStateFlow(PagingResult(0, null)),
) : PagingSource<Int, FreeTrialEntity>() {

    val flow: StateFlow<PagingResult>
        get() = _flow

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FreeTrialEntity> {
        // The first load has no key and starts at initialKey, and later keys are offsets. From key
        // 0 with loadSize 20, a full page gives next key 20 and a page of 7 gives null, which ends
        // paging.
        val nextPageNumber = params.key ?: initialKey
        val pageSize = params.loadSize
        return try {
            val res = webservice.fetchFreeTrials(target, categoryId, nextPageNumber, pageSize)
            val freeTrials = checkNotNull(res.data)
            val nextKey = if (freeTrials.size < pageSize) null else nextPageNumber + pageSize

            _flow.emit(PagingResult(nextPageNumber, null))

            LoadResult.Page(
                    data = freeTrials.map {
                        it.toModel()
                    },
                    prevKey = null,
                    nextKey = nextKey)
        } catch (e: Exception) {
            _flow.emit(PagingResult(nextPageNumber, e))

            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh starts again at initialKey.
     */
    override fun getRefreshKey(state: PagingState<Int, FreeTrialEntity>): Int? {
        return null
    }

}
