/*
 * Zero-argument singleton function value; each call returns Unit with no effect.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionEleventh : () -> Unit {
    override fun invoke() = Unit
}
