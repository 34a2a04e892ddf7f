/*
 * Singleton callback that accepts a List of Any, ignores every element and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchSuggestionsHandler : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) = Unit
}
