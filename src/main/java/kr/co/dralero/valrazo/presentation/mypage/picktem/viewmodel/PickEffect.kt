/*
 * One-shot effects the pick screen reacts to, either navigation or the system share sheet.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

import app.bridge.ViewEvent

sealed class PickEffect : ViewEvent {
    data class NavigateToIngredientDetail(
        val productId: Int,
        val subProductId: Int?,
    ) : PickEffect()

    data class Share(
        val title: String,
        val url: String,
    ) : PickEffect()
}
