package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2

/**
 * A grid item click has no effect; the product argument is never inspected.
 */
internal object IngredientSearchGridItemClickHandler : (CompareProduct2) -> Unit {
    override fun invoke(p1: CompareProduct2) = Unit
}
