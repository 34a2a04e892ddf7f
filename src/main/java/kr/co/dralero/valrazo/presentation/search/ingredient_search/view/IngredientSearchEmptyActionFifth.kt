/*
 * Parameterless singleton callback; calling it does nothing beyond returning Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionFifth : () -> Unit {
    override fun invoke() = Unit
}
