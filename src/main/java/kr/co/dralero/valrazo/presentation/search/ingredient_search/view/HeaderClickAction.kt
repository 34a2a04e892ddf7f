/*
 * Reports a header's category together with the opposite of the expanded flag captured when this
 * instance was built.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.SearchResultCategory

private class HeaderClickAction(
    private val onHeaderClick: (SearchResultCategory, Boolean) -> Unit,
    private val category: SearchResultCategory,
    private val expanded: Boolean
) : Function0<Unit> {
    override fun invoke() {
        onHeaderClick(category, !expanded)
    }
}
