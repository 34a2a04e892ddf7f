/*
 * Singleton callback that accepts a CompareProduct and returns Unit without using it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

internal object IngredientSearchItemClickHandler : (CompareProduct) -> Unit {
    override fun invoke(p1: CompareProduct) = Unit
}
