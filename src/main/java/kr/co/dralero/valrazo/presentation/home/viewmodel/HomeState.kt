/*
 * Home screen view event: Idle before any content, or Success carrying a BrandMessageState.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import app.bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandMessageState

sealed class HomeState : ViewEvent {
    data object Idle : HomeState()
    data class Success(val state: BrandMessageState) : HomeState()
}
