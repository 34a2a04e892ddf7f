/*
 * Popup3 review click callback: sends the review click event, then dismisses through onDismiss, so
 * writeReview runs only after onDismiss returns.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.jvm.internal.Lambda

class Popup3ReviewClickAction(
    private val sendPopup3ReviewClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val writeReview: () -> Unit
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        sendPopup3ReviewClickEvent()
        onDismiss()
        writeReview()
    }
}
