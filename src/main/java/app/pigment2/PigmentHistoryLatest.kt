package app.pigment2

import app.pigment.PigmentHistoryRepository
import io.reactivex.Single

class PigmentHistoryLatest(
    private val pigmentHistoryRepository: PigmentHistoryRepository
) {
    /**
     * Delegates to observeState; this class adds no limit or filtering.
     */
    fun latestPigmentHistory(): Single<List<PigmentSearchHistory>> {
        return pigmentHistoryRepository.observeState()
    }
}
