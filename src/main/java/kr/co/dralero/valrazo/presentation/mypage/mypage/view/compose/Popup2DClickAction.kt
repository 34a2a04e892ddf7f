/*
 * Popup2D click callback: sends the click event first, then calls onDismiss and showOtherEvents,
 * each only if the call before it returned normally.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.jvm.internal.Lambda

class Popup2DClickAction(
    private val sendPopup2DClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showOtherEvents: () -> Unit
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        sendPopup2DClickEvent()
        onDismiss()
        showOtherEvents()
    }
}
