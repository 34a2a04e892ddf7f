/*
 * Parameterless singleton function value that returns Unit at once.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionSeventh : () -> Unit {
    override fun invoke() = Unit
}
