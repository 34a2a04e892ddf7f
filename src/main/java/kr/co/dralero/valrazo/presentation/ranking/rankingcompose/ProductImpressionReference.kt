/*
 * Lambda object delegating every product detail it is given to view.onProductImpression without
 * altering or filtering it.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingProductDetail

class ProductImpressionReference(
    private val view: RankingDetailView
) : (RankingProductDetail) -> Unit {
    override fun invoke(product: RankingProductDetail) {
        view.onProductImpression(product)
    }
}
