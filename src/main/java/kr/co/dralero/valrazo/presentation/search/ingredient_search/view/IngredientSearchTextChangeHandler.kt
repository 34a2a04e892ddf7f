/*
 * Singleton callback that takes a String it never reads and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchTextChangeHandler : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
