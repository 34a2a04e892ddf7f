/*
 * Singleton function object taking no arguments and returning Unit at once.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionTwelfth : () -> Unit {
    override fun invoke() = Unit
}
