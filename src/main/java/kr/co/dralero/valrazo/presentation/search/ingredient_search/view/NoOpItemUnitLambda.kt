/*
 * Callback for an IngredientSearchEntry that ignores the entry and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.product4.IngredientSearchEntry

object NoOpItemUnitLambda : (IngredientSearchEntry) -> Unit {
    override fun invoke(item: IngredientSearchEntry) = Unit
}
