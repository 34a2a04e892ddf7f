/*
 * Zero-argument callback that forwards each invocation to view.onBrandSearchClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

class BrandSearchClickReference(
    private val view: RankingDetailView
) : () -> Unit {
    override fun invoke() {
        view.onBrandSearchClick()
    }
}
