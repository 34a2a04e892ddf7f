/*
 * Singleton callback that takes an Int it never reads and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchPageSelectHandler : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
