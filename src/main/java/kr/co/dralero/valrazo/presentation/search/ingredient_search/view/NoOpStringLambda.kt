/*
 * Callback taking a String that ignores it and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpStringLambda : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
