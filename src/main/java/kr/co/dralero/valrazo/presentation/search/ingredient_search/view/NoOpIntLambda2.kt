/*
 * Another single-Int callback that ignores its argument and does nothing.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpIntLambda2 : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
