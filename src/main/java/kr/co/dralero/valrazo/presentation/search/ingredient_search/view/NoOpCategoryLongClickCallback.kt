/*
 * Category long-click handler that ignores the category it receives.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.SearchResultCategory

class NoOpCategoryLongClickCallback : (SearchResultCategory) -> Unit {
    override fun invoke(p1: SearchResultCategory) {    
    }
}
