/*
 * Singleton callback taking a shortcut and product detail that does nothing with either argument.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking2.RankingShortcut
import ranking3.RankingProductDetail

object NoopProductCallback : ((RankingShortcut, RankingProductDetail) -> Unit) {
    override fun invoke(p1: RankingShortcut, p2: RankingProductDetail) = Unit
}
