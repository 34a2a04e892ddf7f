/*
 * Fetches the latest pigment total.
 */
package app.pigment2

import domain.PigmentTotal
import javax.inject.Inject
import pagination.PagingSource
import io.reactivex.Single

class PigmentHistoryLatest @Inject constructor(
    private val pigmentHistoryRepository: PagingSource
) {
    fun latestPigmentHistory(): Single<PigmentTotal> {
        // Returns the repository's Single unchanged.
        return pigmentHistoryRepository.observeState()
    }
}
