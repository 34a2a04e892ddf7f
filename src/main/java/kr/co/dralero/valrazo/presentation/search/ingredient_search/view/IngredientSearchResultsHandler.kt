/*
 * Singleton callback that takes a List of Any and returns Unit without inspecting it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchResultsHandler : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) = Unit
}
