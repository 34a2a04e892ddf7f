/*
 * Singleton callback that accepts an Int and a nullable Int and ignores both.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

internal object IngredientSearchCountHandler : (Int, Int?) -> Unit {
    override fun invoke(p1: Int, p2: Int?) = Unit
}
