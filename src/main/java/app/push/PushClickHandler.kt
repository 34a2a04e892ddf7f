/*
 * Handles taps on Braze push notifications: on app creation it subscribes to Braze push events,
 * and each opened notification is routed either through Braze's own link handling or to the app's
 * launch screen. Events are ignored when the remote-config flag is off or the event is not an
 * open. Before routing, the Braze extras bundle is tagged with push markers and a task id. Both
 * injected fields are read inside the event callback, so they must be set before a push arrives.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navigation.BundleIntentFactory
import com.braze.Braze
import com.braze.events.BrazePushEvent
import com.braze.enums.BrazePushEventType
import com.braze.push.BrazeNotificationUtils
import javax.inject.Inject
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.RemoteSchemeChecker
import logging.Logger

class PushClickHandler @Inject constructor() : PushListener {
    /**
     * Decides whether a deep link's scheme counts as one to hand to Braze for routing.
     */
    @Inject lateinit var remoteScheme: RemoteSchemeChecker

    override fun onAppCreate(valraZo: ValraZo) {
        subscribeToBrazeEvents(valraZo)
    }

    private fun handleNotificationOpened(valraZo: ValraZo, event: BrazePushEvent) {
        // braze push 피처 플래그 확인.
        if (!RemoteConfigManager.isFeatBrazeSubscribePushNotification()) {
            return
        }

        // 푸시 클릭 유무 확인.
        if (event.eventType != BrazePushEventType.NOTIFICATION_OPENED) {
            return
        }

        val payload = event.notificationPayload
        // 딥링크 유무 확인.
        val deepLink = payload.deeplink
        // Braze Extras 키-밸류 존재 확인.
        val extra = payload.brazeExtras
        // Missing extras are only logged; handling goes on with the empty bundle.
        if (extra.isEmpty) {
            Logger.tag("CloudMessaging").error(
                Throwable("Not enough key-value pairs. extra=$extra"),
                "Notification Content '${
                    payload.brazeExtras.getString("a")
                }'",
            )
        }

        // 웹뷰 타고 가는 URL 요청 확인.
        val useWebView = "true".equals(payload.notificationExtras.getString("ab_use_webview"), true)
        // uri stays null for a missing or blank deep link, which sends the push to the launch
        // screen below.
        var uri: Uri? = null
        var isDeeplink = false
        if (!deepLink.isNullOrBlank()) {
            // 딥링크 파라미터 파싱
            uri = Uri.parse(deepLink)
            // 스킴이 유효한지 true/false
            isDeeplink = remoteScheme.isRemoteScheme(uri.scheme)
        }

        // These markers travel in the bundle given to launchActivity; e.g. campaign C1 and message
        // M1 give push_task_id "C1:M1", and a missing id appears as "null" in the string.
        extra.putBoolean("braze_push", true)
        extra.putString("push_link", uri?.toString())
        extra.putString("push_task_id", "${extra.getString("campaign_api_id")}:${extra.getString("message_api_id")}")

        // A link whose scheme is not recognized and that has no webview request falls through to
        // the launch screen, just like a push with no link.
        if (uri == null) {
            launchActivity(valraZo, extra)
        } else if (isDeeplink || useWebView) {
            // 딥링크 또는 웹뷰 처리
            val intent = Intent()
            // The intent carries the notification extras and the link, and is limited to this
            // app's package before Braze routes it.
            intent.action = "com.appboy.action.APPBOY_PUSH_CLICKED"
            intent.putExtras(payload.notificationExtras)
            intent.data = uri
            intent.setPackage(valraZo.packageName)
            BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(valraZo, intent)
        } else {
            // 그 외 앱.
            launchActivity(valraZo, extra)
        }
    }

    fun launchActivity(context: Context, bundle: Bundle) {
        context.startActivity(createLaunchIntent.createIntent(context, bundle))
    }

    fun subscribeToBrazeEvents(valraZo: ValraZo) {
        // The callback receives every push event type; the filtering happens in
        // handleNotificationOpened.
        Braze.getInstance(valraZo).subscribeToPushNotificationEvents {
            handleNotificationOpened(valraZo, it)
        }
    }

    /** Injected with remoteScheme: the launch screen a push without an app link opens. */
    @Inject lateinit var createLaunchIntent: BundleIntentFactory
}
