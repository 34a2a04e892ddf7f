/*
 * Handles URL actions from Braze HTML in-app messages. A news feed link hides the current message
 * and is consumed. Any other URL is logged as a message click. When its scheme is not remote and
 * an activity is present, it is also routed through the in-app link manager and logged as a mapped
 * event, and the message is hidden without animation.
 */
package kr.co.dralero.valrazo.presentation.thirdparty.braze

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent

class BrazeUrlActionListener @Inject constructor() : IHtmlInAppMessageActionListener {
  @Inject lateinit var internalLinkManager: InternalLinkManager

  /* 리모트 스킴인지 체크 */
  @Inject lateinit var remoteScheme: RemoteSchemeChecker

  /* 딥링크 Uri에 대응하는 EventName, 여기에 존재하지 않는 딥링크는 EventName이 존재하지 않는다. */
  @Inject lateinit var uriEventParser: DeepLinkMapper

  private val inAppMessageManager: BrazeInAppMessageManager
    get() = BrazeInAppMessageManager.getInstance()

  override fun onNewsfeedClicked(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
    // Returning true after hiding tells Braze the news feed action is handled, so its default
    // handling does not run.
    BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)

    return true
  }

  override fun onOtherUrlAction(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
    val messageApiId = inAppMessage.extras["message_api_id"] as String?
    inAppMessageManager.activity?.apply {
      val messageName = inAppMessage.extras["message_name"] as String?

      logEnumEvent(
        EventName.IN_APP_MESSAGE_CLICK,
        bundleOf("item_id" to messageApiId, "item_name" to messageName)
      )
    }

    val uri = Uri.parse(url)

    // 리모트 스킴이 아닌 링크는 앱 안에서 처리한다.
    if (uri != null && !remoteScheme.isRemoteScheme(uri.scheme)) {
      val activity = inAppMessageManager.activity
      if (activity != null) {
        internalLinkManager.handleUri(activity, InternalLinkManager.LinkChannel.INTERNAL, uri)
        uriEventParser.toLogEvent(uri)?.let { eventName ->
          val params = uriEventParser.toBundle(uri)
          messageApiId?.let { params.putString("promotion_id", it) }
          params.putString("ui_name", "in_app_message") // ui_name 추가
          activity.logEnumEvent(eventName, params)
        }
        // animateOut is cleared before hiding so the message leaves without its exit animation.
        inAppMessage.animateOut = false
        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)

        return true
      }
    }

    // A remote scheme or a missing activity returns false, leaving the URL to Braze.
    return false
  }
}
