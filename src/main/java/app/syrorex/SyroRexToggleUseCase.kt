package app.syrorex

import repository.PigmentReviewRepository

class SyroRexToggleUseCase(
    private val repository: PigmentReviewRepository
) {
    /**
     * Passes the flag straight to the repository with no checks here.
     */
    fun setEnabled(enabled: Boolean) {
        repository.setShowMoreCategory(enabled)
    }
}
