/*
 * Callback taking a list of any element type that does nothing.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpListLambda : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) = Unit
}
