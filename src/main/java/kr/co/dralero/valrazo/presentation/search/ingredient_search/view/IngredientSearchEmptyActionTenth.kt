/*
 * No-argument singleton callback; its invocation has no effect other than returning Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionTenth : () -> Unit {
    override fun invoke() = Unit
}
