/*
 * Another nullable SearchResultCategory callback that does nothing with its argument.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.SearchResultCategory

object NoOpItemLambda2 : (SearchResultCategory?) -> Unit {
    override fun invoke(category: SearchResultCategory?) = Unit
}
