package domain.usecase

import app.pouch.PouchRepository

class SuspendFetchUseCase(private val repository: PouchRepository) {
    /**
     * Suspends; call only from a coroutine. The result comes straight from repository.fetch().
     */
    suspend fun load() = repository.fetch()
}
