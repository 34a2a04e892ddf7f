/*
 * Singleton zero-argument function object whose body is only Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionFourteenth : () -> Unit {
    override fun invoke() = Unit
}
