/*
 * Suspending singleton callback with the same six parameters as the grid bind handler. Its body is
 * only Unit, so awaiting it never suspends and no argument is read.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.product4.IngredientSearchEntry
import app.search.SearchFilter
import app.search.SearchResultCategory
import app.search.SearchResultProduct

internal object IngredientSearchGridItemRebindHandler : suspend (SearchResultProduct, Int, SearchFilter, SearchResultCategory?, IngredientSearchEntry, String) -> Unit {
    override suspend fun invoke(
        p1: SearchResultProduct,
        p2: Int,
        p3: SearchFilter,
        p4: SearchResultCategory?,
        p5: IngredientSearchEntry,
        p6: String,
    ) = Unit
}
