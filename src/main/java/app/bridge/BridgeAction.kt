/*
 * Defines a closed set of commands, each a UiIntent: commands without data are singleton objects,
 * and the rest are data classes compared by value. Because the class is sealed, a `when` over
 * BridgeAction can be exhaustive without an else branch, so adding a subtype makes each such
 * `when` fail to compile until it handles it.
 */
package app.bridge

import android.webkit.ValueCallback
import android.webkit.WebChromeClient

sealed class BridgeAction: UiIntent {
    data class SetTitle(
        val title: String
    ) : BridgeAction()

    /**
     * The optional share reuses the Share action type; null means the toolbar carries no share
     * data.
     */
    data class SetToolbar(
        val id: Int,
        val share: Share?
    ): BridgeAction()

    object Stop: BridgeAction()

    object Exit: BridgeAction()

    object Dismiss: BridgeAction()

    object Refresh: BridgeAction()

    object Cancel: BridgeAction()

    @ConsistentCopyVisibility
    data class Close internal constructor(
        val callbackId: String
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class Share internal constructor(
        val id: Int,
        val title: String,
        val description: String,
        val image: String
    ): BridgeAction()

    @ConsistentCopyVisibility
    data class GetLocation internal constructor(
        val callbackId: String
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class GetAppAlarmSetting internal constructor(
        val callbackId: String
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class OpenDevicePushSettings internal constructor(
        val callbackId: String
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class ShowBackgroundProgress internal constructor(
        val allowsUserInteraction: Boolean
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class OsShareLink internal constructor(
        val shareLink: ShareLink
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class CopyInviteURLToClipboard internal constructor(
        val referralCode: String
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class ShowOSShareForInvite internal constructor(
        val referralCode: String
    ) : BridgeAction()

    /**
     * The star-projected ValueCallback leaves the callback's result type open here. Both values
     * are nullable, and equality compares them with their own equals.
     */
    @ConsistentCopyVisibility
    data class OnShowFileChooser internal constructor(
        val filePathCallback: ValueCallback<*>?,
        val fileChooserParams: WebChromeClient.FileChooserParams?
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class GoToIngredientDetail internal constructor(
        val result: String
    ) : BridgeAction()

    /**
     * As a data object it gets a readable toString and matching equals, which the plain objects
     * above do not have.
     */
    data object GoToStarterMissionList : BridgeAction()

    @ConsistentCopyVisibility
    data class GoToStarterMission internal constructor(
        val result: String
    ) : BridgeAction()

    data object ShowDealEventPointReceivedDialog : BridgeAction()

    @ConsistentCopyVisibility
    data class ShowOSShareForSpecialOfferCrew internal constructor(
        val osShareData: OsShareResult
    ) : BridgeAction()


    @ConsistentCopyVisibility
    data class ShowOSShareForGiveaway internal constructor(
        val shareLinkUrl: String
    ) : BridgeAction()

    @ConsistentCopyVisibility
    data class ShareDealEventLinkWithUserId internal constructor(
        val result: String
    ) : BridgeAction()

}
