package app.syrorex

import app.repository.SyroRexRepository

class SyroRexToggleUseCase(
    private val repository: SyroRexRepository
) {
    /**
     * Passes the flag straight to the repository with no checks here.
     */
    fun setEnabled(enabled: Boolean) {
        repository.setEnabled(enabled)
    }
}
