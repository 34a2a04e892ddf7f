/*
 * Singleton callback that receives a CompareProduct and an Int and discards both, returning Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

internal object IngredientSearchPositionedItemHandler : (CompareProduct, Int) -> Unit {
    override fun invoke(p1: CompareProduct, p2: Int) = Unit
}
