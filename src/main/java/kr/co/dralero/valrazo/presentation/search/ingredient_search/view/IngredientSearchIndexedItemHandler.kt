/*
 * Singleton callback that takes a CompareProduct and an Int; both are ignored and Unit is
 * returned.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

internal object IngredientSearchIndexedItemHandler : (CompareProduct, Int) -> Unit {
    override fun invoke(p1: CompareProduct, p2: Int) = Unit
}
