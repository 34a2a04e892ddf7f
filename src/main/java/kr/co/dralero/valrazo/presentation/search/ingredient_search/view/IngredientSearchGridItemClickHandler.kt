/*
 * Singleton callback that receives a CompareProduct, ignores it and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

internal object IngredientSearchGridItemClickHandler : (CompareProduct) -> Unit {
    override fun invoke(p1: CompareProduct) = Unit
}
