package domain.usecase

import app.pouch.PouchRepository

class FetchByIdUseCase(private val repository: PouchRepository) {
    /**
     * Passes id unchanged to the repository, with no trimming or empty check.
     */
    suspend fun loadById(id: String) = repository.getRankingById(id)
}
