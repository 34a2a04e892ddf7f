/*
 * Int callback that passes the received index unchanged to listener.showRank.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

class IndexSelector(
    private val listener: RankingDetailView
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        listener.showRank(index)
    }
}
