/*
 * Callback that reports each RankingProductDetail it receives to view.onProductImpression, passing
 * the product unchanged.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingProductDetail

class ProductImpressionBinding(
    private val view: RankingDetailView
) : (RankingProductDetail) -> Unit {
    override fun invoke(product: RankingProductDetail) {
        view.onProductImpression(product)
    }
}
