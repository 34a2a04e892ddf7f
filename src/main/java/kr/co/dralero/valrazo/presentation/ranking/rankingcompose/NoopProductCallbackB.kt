/*
 * Singleton shortcut-and-product callback with an empty body, so every call just returns Unit.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking2.RankingShortcut
import ranking3.RankingProductDetail

object NoopProductCallbackB : ((RankingShortcut, RankingProductDetail) -> Unit) {
    override fun invoke(p1: RankingShortcut, p2: RankingProductDetail) = Unit
}
