/*
 * Singleton callback with no parameters that returns Unit and touches no state.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionEighth : () -> Unit {
    override fun invoke() = Unit
}
