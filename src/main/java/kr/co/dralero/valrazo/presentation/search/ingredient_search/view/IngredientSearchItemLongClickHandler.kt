package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2

/**
 * A long click on a product does nothing here, whatever product is passed.
 */
internal object IngredientSearchItemLongClickHandler : (CompareProduct2) -> Unit {
    override fun invoke(p1: CompareProduct2) = Unit
}
