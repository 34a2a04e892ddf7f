/*
 * Zero-argument singleton callback whose call only returns Unit, changing nothing.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionAlt : () -> Unit {
    override fun invoke() = Unit
}
