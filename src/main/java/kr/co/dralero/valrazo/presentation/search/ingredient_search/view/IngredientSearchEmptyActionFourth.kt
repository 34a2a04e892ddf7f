/*
 * No-argument singleton callback that returns Unit without reading or changing anything.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionFourth : () -> Unit {
    override fun invoke() = Unit
}
