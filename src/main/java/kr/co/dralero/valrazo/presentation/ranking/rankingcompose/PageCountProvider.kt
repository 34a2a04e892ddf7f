/*
 * Supplier that reads pages.size on every call, so an empty list yields 0.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingTheme

class PageCountProvider(private val pages: List<RankingTheme>) : () -> Int {
  override fun invoke(): Int = pages.size
}
