/*
 * A single shared do-nothing toggle callback, used as RankingScreen's default onToggleClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import app.ranking.RankingToggle

internal object EmptyToggleHandler : (RankingToggle) -> Unit {
    override fun invoke(toggle: RankingToggle) {
        // intentional no-op
    }
}
