/*
 * Singleton callback that accepts a List of Any and ignores its contents.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchFilterHandler : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) = Unit
}
