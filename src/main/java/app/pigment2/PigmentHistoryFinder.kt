/*
 * Fetches pigment history records, a page at a time.
 */
package app.pigment2

import api.envelope.BaseResponse
import domain.PigmentHistory
import javax.inject.Inject
import pagination.PagingSource
import io.reactivex.Single

class PigmentHistoryFinder @Inject constructor(
    private val pigmentHistoryRepository: PagingSource
) {

    fun findPigmentHistory(limit: Int): Single<BaseResponse<List<PigmentHistory>>> {
        // Passes limit through unchanged; the repository decides paging and the response envelope.
        return pigmentHistoryRepository.observeItem(limit)
    }

}
