/*
 * Singleton zero-argument callback; invoking it has no effect and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
