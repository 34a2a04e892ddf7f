package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import android.content.Context

/**
 * Logs that a ranking screen was viewed; theme names the ranking shown (BrazeEventLogger sends
 * it as the ranking_view event).
 */
interface RankingEventTracker {
    fun logRankingView(context: Context, theme: String)
}
