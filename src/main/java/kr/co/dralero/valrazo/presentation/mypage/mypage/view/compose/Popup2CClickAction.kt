/*
 * Popup2C click callback that runs sendPopup2CClickEvent, onDismiss and showOtherEvents in that
 * order; an exception stops the calls after it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.jvm.internal.Lambda

class Popup2CClickAction(
    private val sendPopup2CClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showOtherEvents: () -> Unit
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        sendPopup2CClickEvent()
        onDismiss()
        showOtherEvents()
    }
}
