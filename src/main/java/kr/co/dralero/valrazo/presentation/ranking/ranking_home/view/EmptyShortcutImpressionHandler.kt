/*
 * A single shared do-nothing shortcut-impression callback, used as RankingScreen's default
 * onShortcutImpression.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import ranking2.RankingShortcut

internal object EmptyShortcutImpressionHandler : (RankingShortcut) -> Unit {
    override fun invoke(shortcut: RankingShortcut) {
        // intentional no-op
    }
}
