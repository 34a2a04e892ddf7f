/*
 * Callback that hands the clicked RankingBrandProducts unchanged to view.onBrandClick, keeping no
 * state beyond the view.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingBrandProducts

class BrandClickReference(
    private val view: RankingDetailView
) : (RankingBrandProducts) -> Unit {
    override fun invoke(brand: RankingBrandProducts) {
        view.onBrandClick(brand)
    }
}
