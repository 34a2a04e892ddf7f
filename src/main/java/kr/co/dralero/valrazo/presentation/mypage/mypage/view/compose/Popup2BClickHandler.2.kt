/*
 * Popup2B click callback: sends the click event, then hands the captured winnerTarget to
 * updateWinnerTarget; an exception from the first call skips the update.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.jvm.internal.Lambda
import app.profile.WinnerTarget

class Popup2BClickHandler(
    private val sendPopup2BClickEvent: () -> Unit,
    private val updateWinnerTarget: (WinnerTarget) -> Unit,
    private val winnerTarget: WinnerTarget
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        sendPopup2BClickEvent()
        updateWinnerTarget(winnerTarget)
    }
}
