package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import kotlin.math.abs

/**
 * How a ranking row shows its rank and its change since the last ranking: [Rank] is a rise and
 * [Text] a fall (both carry the size of the change), [New] a newly ranked entry, [Blank] no
 * change. [Numeric] and [Recommend] are the rank-number styles of a row.
 */
abstract class RankStyle {
    object New : RankStyle()

    object Blank : RankStyle()

    object Recommend : RankStyle()

    data class Rank(val value: String) : RankStyle()

    data class Text(val value: String) : RankStyle()

    data class Numeric(val value: String) : RankStyle()

    companion object {
        /**
         * A new entry is New whatever its delta; otherwise a positive delta rises, a negative one
         * falls and zero is Blank.
         */
        fun of(rankDelta: Int, isRankNew: Boolean): RankStyle = when {
            isRankNew -> New
            rankDelta > 0 -> Rank(rankDelta.toString())
            rankDelta < 0 -> Text(abs(rankDelta).toString())
            else -> Blank
        }
    }
}
