/*
 * Callback for a nullable SearchResultCategory that ignores it and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.SearchResultCategory

object NoOpItemLambda : (SearchResultCategory?) -> Unit {
    override fun invoke(item: SearchResultCategory?) = Unit
}
