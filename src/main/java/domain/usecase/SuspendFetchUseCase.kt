package domain.usecase

import app.pouch.PouchRepository
import javax.inject.Inject

class SuspendFetchUseCase @Inject constructor(private val repository: PouchRepository) {
    /**
     * Suspends; call only from a coroutine. The result comes straight from repository.fetchCategories().
     */
    suspend fun load() = repository.fetchCategories()
}
