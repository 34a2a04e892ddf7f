/*
 * Loads pages of votes for the Paging library using string cursors, and mirrors each load's
 * outcome into a state flow that callers can collect. load uses the requested key, or defaultQuery
 * when there is none, fetches through getVoteList, and ends paging when a page comes back short.
 * On success, the running count grows by the page size. On any exception, the count is kept and
 * the error is recorded.
 */
package kr.co.dralero.valrazo.data.votes.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.WebService
import app.vote.model.PagingResultEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class VoteListPagingSource(
    private val webservice: WebService,
    private val defaultQuery: String?,
    private val state: MutableStateFlow<PagingResultEntity> = MutableStateFlow(PagingResultEntity(0, null, null)),
) :
    PagingSource<String, Any>() {

    val stateFlow: StateFlow<PagingResultEntity> = state


    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        val nextPage: String? = params.key ?: defaultQuery
        val perPage = params.loadSize

        try {
            val (meta, data) = webservice.getVoteList(nextPage, perPage)
            val votes = checkNotNull(data)
            val itemsBefore = null
            // A short page ends paging. For example, 7 items for a load size of 20 gives no next
            // key, even if the response carries a cursor.
            val itemsAfter = if (votes.size < perPage) {
                null
            } else {
                meta.pagination?.pageCursor
            }

            // pagingCursor stores the key that was just loaded, not the next key.
            state.update {
                it.copy(
                    totalCount = it.totalCount + votes.size,
                    pagingCursor = nextPage,
                    exception = null
                )
            }

            return LoadResult.Page(
                votes.map { it.toEntity() },
                itemsBefore,
                itemsAfter
            )
        } catch (e: Exception) {
            state.update {
                it.copy(
                    pagingCursor = nextPage,
                    exception = e
                )
            }

            return LoadResult.Error(
                e
            )
        }
    }

    /**
     * Returning null sends a refresh back to the Pager's initial key, which load replaces with
     * defaultQuery when it is null.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return null
    }
}
