/*
 * Singleton callback accepting a shortcut and product detail whose body discards both and returns
 * Unit.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking2.RankingShortcut
import ranking3.RankingProductDetail

object NoopProductCallbackC : ((RankingShortcut, RankingProductDetail) -> Unit) {
    override fun invoke(p1: RankingShortcut, p2: RankingProductDetail) = Unit
}
