/*
 * Singleton callback that receives an IngredientSearchEntry it never reads and returns Unit
 * immediately.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.product4.IngredientSearchEntry

internal object IngredientSearchEntrySelectHandler : (IngredientSearchEntry) -> Unit {
    override fun invoke(p1: IngredientSearchEntry) = Unit
}
