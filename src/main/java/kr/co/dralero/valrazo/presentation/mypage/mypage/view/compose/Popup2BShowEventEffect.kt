/*
 * Launched-effect body: each run sends the show event once and then returns.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlinx.coroutines.CoroutineScope

private class Popup2BShowEventEffect(
    private val sendPopup2BShowEvent: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sendPopup2BShowEvent()
    }
}
