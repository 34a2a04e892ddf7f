/*
 * Zero-argument callback that forwards each invocation to view.onBannerClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

class BannerClickBinding(
    private val view: RankingDetailView
) : () -> Unit {
    override fun invoke() {
        view.onBannerClick()
    }
}
