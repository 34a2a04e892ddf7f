/*
 * Suspends to look up one ranking by its id through the repository.
 */
package domain.usecase

import app.pouch.PouchRepository
import javax.inject.Inject

class FetchByIdUseCase @Inject constructor(private val repository: PouchRepository) {
    suspend fun loadById(id: String) = repository.getRankingById(id)
}
