/*
 * Declares the intents BrandNotificationTalkViewModel handles: Fetch loads the brand message
 * state, and OnScroll collapses the message card and re-expands it after a pause.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import app.bridge.UiIntent

internal sealed class BrandNotificationTalkIntent : UiIntent {
    /**
     * @see BrandNotificationTalkViewModel.fetchBrandNotificationTalk
     */
    data object Fetch: BrandNotificationTalkIntent()

    /**
     * @see BrandNotificationTalkViewModel.scheduleShow
     */
    data object OnScroll: BrandNotificationTalkIntent()
}
