/*
 * Provider function whose invoke returns null on every call, so code using it as its
 * IngredientSearchViewModel source gets no view model.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel

object NullViewModelProvider : Function0<IngredientSearchViewModel?> {
    override fun invoke(): IngredientSearchViewModel? = null
}
