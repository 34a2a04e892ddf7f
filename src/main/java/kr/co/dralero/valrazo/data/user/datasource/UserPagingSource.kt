/*
 * Loads benefit point entries page by page from the API using offsets and maps each batch to
 * entities. Every load emits its start offset into a state flow, paired with null on success or
 * with the caught exception on failure, so collectors can track progress and errors.
 */
package kr.co.dralero.valrazo.data.user.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.valrazo.ValrazoApi
import app.user.BenefitPointEntity
import app.dto.BenefitPointDto
import app.product2.PagingResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class UserPagingSource(
    private val webService: ValrazoApi,
    private val pageSize: Int,
    private val mutableState: MutableStateFlow<PagingResult> = MutableStateFlow(
        PagingResult(0, null)
    ),
) : PagingSource<Int, BenefitPointEntity>() {

    /**
     * Read-only view of mutableState, holding the last attempted offset and its outcome.
     */
    val state: StateFlow<PagingResult> = mutableState

    /**
     * Returning null makes a refresh start again from the initial key instead of near the current
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, BenefitPointEntity>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BenefitPointEntity> {
        val nextPageNumber = params.key ?: pageSize
        val loadSize = params.loadSize

        return try {
            val response = webService.getUserList(
                start = nextPageNumber,
                size = loadSize,
                isBenefitControllerSupported = false
            )

            val dto = checkNotNull(response.data)

            // Example: start 40 and loadSize 20; a batch of 20 items gives nextKey 60, while a
            // batch of 7 gives null.
            val nextKey = if (dto.size < loadSize) {
                null //we are in last page
            } else {
                nextPageNumber + loadSize
            }

            mutableState.emit(PagingResult(nextPageNumber, null))

            LoadResult.Page(
                data = dto.map(BenefitPointDto::toModel),
                prevKey = null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            mutableState.emit(PagingResult(nextPageNumber, exception))
            LoadResult.Error(exception)
        }
    }
}
