/*
 * Singleton callback taking an IngredientSearchEntry; invoking it leaves the entry untouched and
 * returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.product4.IngredientSearchEntry

internal object IngredientSearchEntryDismissHandler : (IngredientSearchEntry) -> Unit {
    override fun invoke(p1: IngredientSearchEntry) = Unit
}
