/*
 * Returns the ingredient repository's getAllSimilarProducts result through one suspending call.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.IngredientRepository

class SearchHistoryUseCase @Inject constructor(
    private val repository: IngredientRepository
) {
    suspend fun loadSearchHistory() = repository.getAllSimilarProducts()
}
