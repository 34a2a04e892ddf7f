/*
 * A single shared do-nothing shortcut-click callback, used as RankingScreen's default
 * onShortcutClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import ranking2.RankingShortcut

internal object EmptyShortcutClickHandler : (RankingShortcut) -> Unit {
    override fun invoke(shortcut: RankingShortcut) {
        // intentional no-op
    }
}
