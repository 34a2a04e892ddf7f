/*
 * Singleton callback that accepts a nullable SearchResultCategory and returns Unit without reading
 * it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.SearchResultCategory

internal object IngredientSearchDescriptorHandler : (SearchResultCategory?) -> Unit {
    override fun invoke(p1: SearchResultCategory?) = Unit
}
