/*
 * Passes one flag straight to PigmentReviewRepository.setShowMoreCategory, without checks or state
 * of its own.
 */
package app.syrorex

import javax.inject.Inject
import repository.PigmentReviewRepository

class SyroRexToggleUseCase @Inject constructor(
    private val repository: PigmentReviewRepository
) {
    fun setEnabled(enabled: Boolean) {
        repository.setShowMoreCategory(enabled)
    }
}
