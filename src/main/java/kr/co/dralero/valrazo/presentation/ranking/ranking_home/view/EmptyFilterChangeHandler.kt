/*
 * A single shared do-nothing filter-change callback, used as RankingScreen's default
 * onFilterChange.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import ranking2.RankingCategory

internal object EmptyFilterChangeHandler : (RankingCategory, RankingCategory.Attribute?) -> Unit {
    override fun invoke(category: RankingCategory, attribute: RankingCategory.Attribute?) {
        // intentional no-op
    }
}
