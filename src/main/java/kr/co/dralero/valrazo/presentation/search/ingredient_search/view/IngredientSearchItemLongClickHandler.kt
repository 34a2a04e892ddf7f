/*
 * Singleton callback that takes a CompareProduct, leaves it unread and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

internal object IngredientSearchItemLongClickHandler : (CompareProduct) -> Unit {
    override fun invoke(p1: CompareProduct) = Unit
}
