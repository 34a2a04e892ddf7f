/*
 * A single shared do-nothing product-impression callback, used as RankingScreen's default
 * onProductImpression; it ignores the toggle, category, optional attribute and product it
 * receives.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import ranking3.RankingProductDetail
import ranking2.RankingCategory
import app.ranking.RankingToggle

internal object EmptyProductImpressionHandler : (RankingToggle, RankingCategory, RankingCategory.Attribute?, RankingProductDetail) -> Unit {
    override fun invoke(
        toggle: RankingToggle,
        category: RankingCategory,
        attribute: RankingCategory.Attribute?,
        product: RankingProductDetail,
    ) {
        // intentional no-op
    }
}
