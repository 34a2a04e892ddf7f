/*
 * A closed set of event values, each a WebEvent and so also a UiState, that a when over WebEvent
 * can match exhaustively; several carry a callbackId string, others a share payload, a title or a
 * progress flag.
 */
package app.bridge

sealed class WebEvent : UiState {
    data class GetLocation(val callbackId: String) : WebEvent()

    data class OsShareLink(val shareLink: ShareLink) : WebEvent()

    object Back : WebEvent()

    object Refresh : WebEvent()

    data class Close(val callbackId: String) : WebEvent()
    object Done : WebEvent()
    object Dismiss : WebEvent()

    data class ShowBackgroundProgress(val allowsUserInteraction: Boolean) : WebEvent()
    object Hide : WebEvent()

    data class OpenDevicePushSettings(val callbackId: String) : WebEvent()
    data class ShowOSShareForSpecialOfferCrew(val osShareData: OsShareResult) : WebEvent()
    data class ShowOSShareForGiveaway(val shareLinkUrl: String) : WebEvent()

    /**
     * Nested here but implements UiState directly, not WebEvent, so it is not one of the WebEvent
     * cases; by default id is -1 and share is null.
     */
    data class TopBarState(val id: Int = -1, val share: Share? = null) : UiState {
        data class Share(val title: String, val description: String, val image: String)
    }

    data class SetTitle(val title: String): WebEvent()

    data class GetAppAlarmSetting(val callbackId: String) : WebEvent()
}
