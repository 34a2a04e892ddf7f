/*
 * Handles Braze in-app message lifecycle callbacks, and every message is shown immediately. Opens,
 * clicks, button clicks and dismissals are logged as analytics events with the message's API id
 * and name taken from its extras. Opening a message named notice_popup flags the shared notice
 * popup state. Body and button clicks go through handleClick, which routes non-remote URI actions
 * to the in-app link manager and reports whether the click was consumed. Logging needs the Braze
 * manager's current activity; without one, events are skipped.
 */
package kr.co.dralero.valrazo.presentation.thirdparty.braze

import logging.Logger2

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.enums.inappmessage.ClickAction
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import app.notice.NoticePopupState

class BrazeInAppMessageListener @Inject constructor() : IInAppMessageManagerListener {

  @Inject lateinit var noticePopupState: NoticePopupState

  @Inject lateinit var internalLinkManager: InternalLinkManager

  /* 리모트 스킴인지 체크 */
  @Inject lateinit var remoteScheme: RemoteSchemeChecker

  /* 딥링크 Uri에 대응하는 EventName, 여기에 존재하지 않는 딥링크는 EventName이 존재하지 않는다. */
  @Inject lateinit var uriEventParser: DeepLinkMapper

  /**
   * Fetched from the Braze singleton on each access, so activity reflects whichever activity is
   * registered with the manager at that moment.
   */
  private val inAppMessageManager: BrazeInAppMessageManager
    get() = BrazeInAppMessageManager.getInstance()

  /**
   * Decides whether the in-app message is displayed now or postponed.
   */
  override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
    return if (shouldDisplayLater()) {
      Log.i("CustomInAppMessageManagerListener", "beforeInAppMessageDisplayed: DISPLAY_LATER")
      InAppMessageOperation.DISPLAY_LATER
    } else {
      InAppMessageOperation.DISPLAY_NOW
    }
  }

  // 현재는 항상 즉시 표시한다.
  private fun shouldDisplayLater(): Boolean {
    val currentActivity = inAppMessageManager.activity ?: return false
    return false
  }

  /**
   * Logs that the in-app message is shown and marks the notice popup as showing.
   */
  override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
    Logger2.tag("InAppMessaging").d("In-app message is opened.")

    // Without a current activity the method returns before logging, so the notice popup flag is
    // not set either.
    val activity = inAppMessageManager.activity ?: return
    // A missing key gives null; a value that is not a String would make the cast throw.
    val messageApiId = inAppMessage.extras["message_api_id"] as String?
    val messageName = inAppMessage.extras["message_name"] as String?

    activity.logEnumEvent(
      EventName.IN_APP_MESSAGE_SHOW,
      bundleOf("item_id" to messageApiId, "item_name" to messageName)
    )

    // Only the notice_popup name flags the state; no callback in this class sets it back to false.
    if (messageName == "notice_popup") {
      noticePopupState.isNoticePopupShowing = true
    }
  }

  override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
  }

  override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {
  }

  /**
   * Logs a click on the in-app message and handles its click action.
   */
  override fun onInAppMessageClicked(inAppMessage: IInAppMessage, messageCallback: InAppMessageCloser?): Boolean {
    val messageApiId = inAppMessage.extras["message_api_id"] as String?

    inAppMessageManager.activity?.apply {
      val messageName = inAppMessage.extras["message_name"] as String?

      logEnumEvent(
        EventName.IN_APP_MESSAGE_CLICK,
        bundleOf("item_id" to messageApiId, "item_name" to messageName)
      )
    }

    // The returned Boolean tells Braze whether the click was handled here; false leaves the click
    // action to Braze.
    return handleClick(
      inAppMessage.uri, inAppMessage.clickAction, messageCallback, messageApiId
    )
  }

  /**
   * Logs a click on a button of the in-app message and handles the button's click action.
   */
  override fun onInAppMessageButtonClicked(
    inAppMessage: IInAppMessage,
    button: MessageButton,
    messageCallback: InAppMessageCloser?
  ): Boolean {
    val messageApiId = inAppMessage.extras["message_api_id"] as String?

    inAppMessageManager.activity?.apply {
      val messageName = inAppMessage.extras["message_name"] as String?

      logEnumEvent(
        EventName.IN_APP_MESSAGE_BUTTON_CLICK,
        bundleOf("item_id" to messageApiId, "item_name" to messageName)
      )
    }

    // The button's own uri and click action are used, not those of the message body.
    return handleClick(button.uri, button.clickAction, messageCallback, messageApiId)
  }

  override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
    Logger2.tag("InAppMessaging").d("In-app message is closed.")
  }

  override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
    Logger2.tag("InAppMessaging").d("In-app message is dismissed.")

    val activity = inAppMessageManager.activity ?: return
    val messageApiId = inAppMessage.extras["message_api_id"] as String?
    val messageName = inAppMessage.extras["message_name"] as String?

    activity.logEnumEvent(
      EventName.IN_APP_MESSAGE_CLOSE,
      bundleOf("item_id" to messageApiId, "item_name" to messageName)
    )
  }

  // URI 액션이면서 리모트 스킴이 아닌 링크만 앱 안에서 처리한다.
  private fun handleClick(
    uri: Uri?,
    clickAction: ClickAction,
    messageCallback: InAppMessageCloser?,
    messageApiId: String?
  ): Boolean {
    Logger2.tag("InAppMessaging").d("Start to handle click. action=$clickAction uri=$uri")

    // Example: a URI action whose scheme the checker reports as non-remote, with an activity
    // present, is routed internally and returns true. A remote scheme, a null uri, another click
    // action or a missing activity returns false.
    if (clickAction == ClickAction.URI && uri != null && !remoteScheme.isRemoteScheme(uri.scheme)) {
      val activity = inAppMessageManager.activity
      if (activity != null) {
        Logger2.tag("InAppMessaging").d("Deep Link Into App")
        internalLinkManager.handleUri(activity, InternalLinkManager.LinkChannel.INTERNAL, uri)

        // An analytics event is logged only when the mapper knows the uri. Its bundle gets
        // promotion_id when the message API id exists, plus ui_name.
        uriEventParser.toLogEvent(uri)?.let { eventName ->
          val params = uriEventParser.toBundle(uri)
          messageApiId?.let { params.putString("promotion_id", it) }
          params.putString("ui_name", "in_app_message") // ui_name 추가
          activity.logEnumEvent(eventName, params)
        }

        // The message is closed without animation only on this handled path; the closer may be
        // null, in which case nothing is closed here.
        messageCallback?.close(false)
        return true
      }
    }

    return false
  }
}
