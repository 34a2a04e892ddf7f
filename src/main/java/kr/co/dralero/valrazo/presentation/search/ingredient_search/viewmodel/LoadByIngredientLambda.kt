/*
 * Holds an ingredient id and a category code so that invoke can pass them later to
 * fetchCategoryProducts.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import kr.co.dralero.valrazo.domain.search.usecase.CategorySearchUseCase

class LoadByIngredientLambda(private val categorySearchUseCase: CategorySearchUseCase, private val ingredientId: Int, private val categoryCode: String) {
    suspend fun invoke() = categorySearchUseCase.fetchCategoryProducts(ingredientId, categoryCode)
}
