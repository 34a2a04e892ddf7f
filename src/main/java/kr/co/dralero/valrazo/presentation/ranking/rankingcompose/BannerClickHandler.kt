/*
 * Zero-argument callback whose every call simply invokes view.onBannerClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

class BannerClickHandler(
    private val view: RankingDetailView
) : () -> Unit {
    override fun invoke() {
        view.onBannerClick()
    }
}
