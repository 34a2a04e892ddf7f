/*
 * Singleton callback that accepts a String and ignores it, returning Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchTagClickHandler : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
