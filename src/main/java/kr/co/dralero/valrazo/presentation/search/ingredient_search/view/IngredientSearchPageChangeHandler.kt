/*
 * Singleton callback that accepts an Int and ignores it, returning Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchPageChangeHandler : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
