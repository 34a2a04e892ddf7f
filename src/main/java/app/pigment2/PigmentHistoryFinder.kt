package app.pigment2

import app.pigment.PigmentHistoryRepository
import io.reactivex.Single

class PigmentHistoryFinder(
    private val pigmentHistoryRepository: PigmentHistoryRepository
) {

    /**
     * Passes the limit through unchanged; zero or negative values reach the repository as they
     * are.
     */
    fun findPigmentHistory(limit: Int): Single<List<PigmentSearchHistory>> {
        return pigmentHistoryRepository.observeItem(limit)
    }

}
