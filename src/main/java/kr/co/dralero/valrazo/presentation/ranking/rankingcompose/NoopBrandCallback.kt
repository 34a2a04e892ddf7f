/*
 * Singleton callback taking a shortcut and brand products that ignores both and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking2.RankingShortcut
import ranking3.RankingBrandProducts

object NoopBrandCallback : ((RankingShortcut, RankingBrandProducts) -> Unit) {
    override fun invoke(p1: RankingShortcut, p2: RankingBrandProducts) = Unit
}
