/*
 * Singleton callback taking nothing and returning Unit, with no side effects.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionNinth : () -> Unit {
    override fun invoke() = Unit
}
