/*
 * Zero-argument singleton callback; each invocation returns Unit and changes nothing.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchEmptyActionSecond : () -> Unit {
    override fun invoke() = Unit
}
