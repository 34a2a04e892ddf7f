/*
 * Parameterless singleton callback whose every call returns Unit with no effect.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionThirteenth : () -> Unit {
    override fun invoke() = Unit
}
