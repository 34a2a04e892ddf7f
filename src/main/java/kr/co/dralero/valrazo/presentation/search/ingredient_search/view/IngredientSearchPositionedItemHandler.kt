package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2

/**
 * The position is not checked against any bounds because neither argument is used.
 */
internal object IngredientSearchPositionedItemHandler : (CompareProduct2, Int) -> Unit {
    override fun invoke(p1: CompareProduct2, p2: Int) = Unit
}
