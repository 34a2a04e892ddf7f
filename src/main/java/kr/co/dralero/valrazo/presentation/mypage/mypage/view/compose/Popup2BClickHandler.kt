/*
 * Reports the click event, then advances the winner target by one step by passing an updated copy
 * to the update callback.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import app.profile.WinnerTarget

private class Popup2BClickHandler(
    private val sendPopup2BClickEvent: () -> Unit,
    private val updateWinnerTarget: (WinnerTarget) -> Unit,
    private val winnerTarget: WinnerTarget,
) {
    fun invoke() {
        sendPopup2BClickEvent()
        updateWinnerTarget(winnerTarget.copy(step = winnerTarget.step + 1))
    }
}
