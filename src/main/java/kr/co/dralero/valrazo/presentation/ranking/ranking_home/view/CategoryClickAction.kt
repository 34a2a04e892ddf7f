/*
 * Binds one category to a click callback as a no-argument function, so invoking it calls the
 * callback with that category.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import ranking2.RankingCategory

class CategoryClickAction(
    private val onCategoryClick: (category: RankingCategory) -> Unit,
    private val category: RankingCategory,
) : () -> Unit {
    override fun invoke() {
        onCategoryClick.invoke(category)
    }
}
