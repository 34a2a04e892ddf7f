/*
 * Callback taking an Int and a nullable Int, ignoring both.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpIntIntegerConsumer : Function2<Int, Int?, Unit> {
    override fun invoke(first: Int, second: Int?) = Unit
}
