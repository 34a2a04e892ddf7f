package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2

/**
 * The clicked product is never read, and the click has no effect.
 */
internal object IngredientSearchItemClickHandler : (CompareProduct2) -> Unit {
    override fun invoke(p1: CompareProduct2) = Unit
}
