/*
 * No-argument callback that returns Unit without doing anything.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

object NoOpUnitLambda6 : () -> Unit {
    override fun invoke() = Unit
}
