/*
 * Singleton no-argument callback that returns Unit immediately and has no side effects.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionFifteenth : () -> Unit {
    override fun invoke() = Unit
}
