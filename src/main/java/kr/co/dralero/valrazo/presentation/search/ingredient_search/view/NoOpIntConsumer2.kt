/*
 * Callback taking one Int, ignoring it, and returning Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpIntConsumer2 : Function1<Int, Unit> {
    override fun invoke(value: Int) = Unit
}
