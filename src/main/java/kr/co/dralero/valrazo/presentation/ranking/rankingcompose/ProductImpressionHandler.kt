/*
 * Single-argument callback that forwards the given product detail, as is, to
 * view.onProductImpression.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingProductDetail

class ProductImpressionHandler(
    private val view: RankingDetailView
) : (RankingProductDetail) -> Unit {
    override fun invoke(product: RankingProductDetail) {
        view.onProductImpression(product)
    }
}
