/*
 * Singleton callback with no inputs whose call only yields Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionSixth : () -> Unit {
    override fun invoke() = Unit
}
