package kr.co.dralero.valrazo.domain.search.usecase

import repository.IngredientRepository

class ObserveSearchItemUseCase(
    private val repository: IngredientRepository
) {
    fun observeSearchItem(ingredientId: Int) = repository.getIngredientNameFlow(ingredientId)
}
