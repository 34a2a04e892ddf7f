/*
 * Singleton zero-argument callback that returns Unit and leaves all state unchanged.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionThird : () -> Unit {
    override fun invoke() = Unit
}
