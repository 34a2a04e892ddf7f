/*
 * Captures an ingredient, an include flag and a category code, and on invoke passes them in that
 * order to fetchIngredientFilter.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import kr.co.dralero.valrazo.domain.search.usecase.CategorySearchUseCase

class UpdateIngredientFilterLambda(private val categorySearchUseCase: CategorySearchUseCase, private val ingredient: String, private val include: Boolean, private val categoryCode: String) {
    suspend fun invoke() = categorySearchUseCase.fetchIngredientFilter(ingredient, include, categoryCode)
}
