/*
 * Int callback that forwards the index together with the captured theme, which may be null, to
 * listener.showItemAt.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingTheme

class ThemeIndexSelector(
    private val listener: RankingDetailView,
    private val theme: RankingTheme?
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        listener.showItemAt(theme, index)
    }
}
