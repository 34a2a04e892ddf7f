/*
 * Six-argument callback over product, Int, filter, nullable category, ingredient entry and String
 * that ignores every argument and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.product4.IngredientSearchEntry
import app.search.SearchFilter
import app.search.SearchResultCategory
import app.search.SearchResultProduct

object NoOpSixArgLambda : (SearchResultProduct, Int, SearchFilter, SearchResultCategory?, IngredientSearchEntry, String) -> Unit {
    override fun invoke(p1: SearchResultProduct, p2: Int, p3: SearchFilter, p4: SearchResultCategory?, p5: IngredientSearchEntry, p6: String) = Unit
}
