/*
 * Callback taking an Int and a nullable Int that does nothing.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpIntIntegerLambda : (Int, Int?) -> Unit {
    override fun invoke(p1: Int, p2: Int?) = Unit
}
