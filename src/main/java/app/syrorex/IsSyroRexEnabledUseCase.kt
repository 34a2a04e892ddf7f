/*
 * Synchronously returns the repository's isShowMoreCategory flag as a plain Boolean, with no
 * Single or suspend.
 */
package app.syrorex

import javax.inject.Inject
import repository.PigmentReviewRepository

class IsSyroRexEnabledUseCase @Inject constructor(private val syroRexRepository: PigmentReviewRepository) {
    operator fun invoke(): Boolean {
        return syroRexRepository.isShowMoreCategory()
    }
}
