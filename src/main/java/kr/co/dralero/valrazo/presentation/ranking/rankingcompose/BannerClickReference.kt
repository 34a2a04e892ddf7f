/*
 * No-argument lambda object delegating each call to view.onBannerClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

class BannerClickReference(
    private val view: RankingDetailView
) : () -> Unit {
    override fun invoke() {
        view.onBannerClick()
    }
}
