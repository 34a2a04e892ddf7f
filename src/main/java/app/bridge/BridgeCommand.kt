/*
 * Defines a closed set of bridge commands, each also a UiAction, whose variants carry only the
 * payload each command needs. Because the class is sealed, a `when` over BridgeCommand can be
 * exhaustive without an else branch. Commands that take a callbackId keep that string alongside
 * the request.
 */
package app.bridge

sealed class BridgeCommand: UiAction {

    data class GetAppAlarmSetting(
        val callbackId: String
    ) : BridgeCommand()

    data class GetLocation(val callbackId: String) : BridgeCommand()

    data class GoToStarterMission(val result: String) : BridgeCommand()
    data object GoToStarterMissionList: BridgeCommand()

    /**
     * Plain objects like this one rely on identity equality and the default toString, unlike the
     * data objects above, which generate readable ones.
     */
    object Refresh : BridgeCommand()

    data class OpenDevicePushSettings(val callbackId: String) : BridgeCommand()

    data class SetTitle(
        val title: String
    ) : BridgeCommand()

    data class SetToolbar(
        val id: Int,
        val share: BridgeCommand.Share?
    ): BridgeCommand()

    data class Share(
        val id: Int,
        val title: String,
        val description: String,
        val image: String
    ) : BridgeCommand()

    data class OsShareLink(val shareLink: ShareLink): BridgeCommand()

    data class ShareDealEventLinkWithUserId(val result: String): BridgeCommand()

    data class ShowBackgroundProgress(
        val allowsUserInteraction: Boolean
    ) : BridgeCommand()

    data object ShowDealEventPointReceivedDialog : BridgeCommand()

    data class ShowOSShareForGiveaway(
        val shareLinkUrl: String
    ) : BridgeCommand()

    data class ShowOSShareForSpecialOfferCrew(val osShareData: OsShareResult) : BridgeCommand()

    object Stop: BridgeCommand()

    object Back: BridgeCommand()

    object Cancel: BridgeCommand()

    object Reload : BridgeCommand()

    data class Close(
        val callbackId: String
    ) : BridgeCommand()

    object Dismiss : BridgeCommand()
}
