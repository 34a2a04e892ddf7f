/*
 * Popup3 click callback that sends the click event, then calls onDismiss and showOtherEvents in
 * that order, stopping at the first exception.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.jvm.internal.Lambda

class Popup3ClickAction(
    private val sendPopup3ClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showOtherEvents: () -> Unit
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        sendPopup3ClickEvent()
        onDismiss()
        showOtherEvents()
    }
}
