package app.syrorex

import repository.PigmentReviewRepository

class IsSyroRexEnabledUseCase(private val syroRexRepository: PigmentReviewRepository) {
    /**
     * Reads the repository's enabled flag directly and returns a plain Boolean.
     */
    operator fun invoke(): Boolean {
        return syroRexRepository.isShowMoreCategory()
    }
}
