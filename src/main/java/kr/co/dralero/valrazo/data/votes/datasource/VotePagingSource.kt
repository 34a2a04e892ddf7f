/*
 * Works like the list source but fetches through getVotes. On success it stores the next cursor in
 * the state rather than the cursor just loaded. Collectors of stateFlow see the running item
 * count, the latest cursor and the last error.
 */
package kr.co.dralero.valrazo.data.votes.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.WebService
import app.vote.model.PagingResultEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class VotePagingSource(
    private val webservice: WebService,
    private val defaultQuery: String?,
    private val state: MutableStateFlow<PagingResultEntity> = MutableStateFlow(PagingResultEntity(0, null, null)),
) :
    PagingSource<String, Any>() {

    val stateFlow: StateFlow<PagingResultEntity> = state


    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        val nextPage: String? = params.key ?: defaultQuery
        val perPage = params.loadSize

        return try {
            val (meta, data) = webservice.getVotes(nextPage, perPage)

            val votes = checkNotNull(data)
            val itemsBefore = null
            // A page smaller than the load size counts as the last one. For example, 12 items with
            // a load size of 20 yields a null next key.
            val itemsAfter = if (votes.size < perPage) {
                null
            } else {
                meta.pagination?.pageCursor
            }

            // pagingCursor becomes itemsAfter, so it turns null once the last page arrives.
            // Resetting exception to null clears an earlier failure after a retry succeeds.
            state.update {
                it.copy(
                    totalCount = it.totalCount + votes.size,
                    pagingCursor = itemsAfter,
                    exception = null
                )
            }

            return LoadResult.Page(
                votes.map { it.toEntity() },
                itemsBefore,
                itemsAfter,
            )
        } catch (e: Exception) {
            // On failure, the count is left as is and the cursor points at the key that failed.
            state.update {
                it.copy(
                    pagingCursor = nextPage,
                    exception = e
                )
            }

            LoadResult.Error(
                e
            )
        }
    }

    /**
     * A null refresh key restarts from the initial key, which falls back to defaultQuery.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return null
    }
}
