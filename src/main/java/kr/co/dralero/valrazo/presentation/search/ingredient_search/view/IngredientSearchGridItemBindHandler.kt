/*
 * Singleton suspending callback that takes a product, an Int, a filter, an optional category, an
 * entry and a String. It returns Unit at once without suspending or reading any argument.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.product4.IngredientSearchEntry
import app.search.SearchFilter
import app.search.SearchResultCategory
import app.search.SearchResultProduct

internal object IngredientSearchGridItemBindHandler : suspend (SearchResultProduct, Int, SearchFilter, SearchResultCategory?, IngredientSearchEntry, String) -> Unit {
    override suspend fun invoke(
        p1: SearchResultProduct,
        p2: Int,
        p3: SearchFilter,
        p4: SearchResultCategory?,
        p5: IngredientSearchEntry,
        p6: String,
    ) = Unit
}
