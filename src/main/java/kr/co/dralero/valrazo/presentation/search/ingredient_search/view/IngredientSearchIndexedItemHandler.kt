package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2

/**
 * Any index, including a negative one, is accepted and ignored along with the product.
 */
internal object IngredientSearchIndexedItemHandler : (CompareProduct2, Int) -> Unit {
    override fun invoke(p1: CompareProduct2, p2: Int) = Unit
}
