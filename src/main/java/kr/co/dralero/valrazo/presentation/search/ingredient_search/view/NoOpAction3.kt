/*
 * No-argument callback whose invoke does nothing and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpAction3 : Function0<Unit> {
    override fun invoke() = Unit
}
