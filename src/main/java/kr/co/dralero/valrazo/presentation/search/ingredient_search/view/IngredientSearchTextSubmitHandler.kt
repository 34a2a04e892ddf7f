/*
 * Singleton callback that accepts a String and returns Unit without using it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchTextSubmitHandler : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
