package kr.co.dralero.valrazo.domain.search.usecase

import repository.IngredientRepository

class SearchHistoryUseCase(
    private val repository: IngredientRepository
) {
    /**
     * Delegates straight to the repository and returns its result untransformed.
     */
    suspend fun loadSearchHistory() = repository.getAllSimilarProducts()
}
