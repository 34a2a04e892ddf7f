/*
 * Handles the broadcast Braze sends when a push notification is opened. Base handling and logging
 * run first. The receiver then stops if the context or intent is null, or if the remote flag
 * isFeatBrazeSubscribePushNotification is on. For the opened action, it reads the link and extras,
 * marks the extras as a Braze push and routes the user. With no link, it launches the app with the
 * extras. A web-view flag or a remote scheme goes to Braze's own routing, and any other link goes
 * through the launch intent.
 */
package kr.co.dralero.valrazo.presentation.util.broadcast

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.Constants
import com.braze.push.BrazeNotificationUtils
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.RemoteSchemeChecker
import logging.Logger
import app.navigation.BundleIntentFactory
import receiver.BaseBroadcastReceiver

class BrazeBroadcastReceiver : BaseBroadcastReceiver() {

    /**
     * Decides whether the link's scheme goes to Braze routing. Because it is lateinit, it must be
     * injected before onReceive reads it, or the read throws.
     */
    @Inject
    lateinit var remoteScheme: RemoteSchemeChecker

    @Inject
    lateinit var createLaunchIntent: BundleIntentFactory

    /**
     * The bundle may be null when the push carried no extras, and it is passed to the factory as
     * it is.
     */
    private fun openIntent(context: Context, bundle: Bundle?) {
        context.startActivity(createLaunchIntent.createIntent(context, bundle))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class runs before the null checks, so it also sees null context or intent.
        super.onReceive(context, intent)
        Logger.tag("CloudMessaging").log("Received braze broadcast. action=${intent?.action}")

        if (context == null || intent == null) {
            return
        }

        // While this flag is on, every broadcast is ignored, whatever its action.
        if (RemoteConfigManager.isFeatBrazeSubscribePushNotification()) {
            return
        }

        // Only the notification-opened broadcast Braze sends to this package (the receiver's filter) is
        // handled. All others fall through untouched.
        val openAction = Constants.BRAZE_PUSH_INTENT_NOTIFICATION_OPENED
        if (openAction == intent.action) {
            val uriString = intent.getStringExtra("uri")
            val extras = intent.getBundleExtra("extra")
            // Missing or empty extras are only logged and processing goes on. An empty but
            // non-null bundle still receives the push markers below.
            if (extras == null || extras.isEmpty) {
                val throwable = Throwable("Not enough key-value pairs. extra=$extras")
                val notificationContent = intent.getStringExtra("a")
                Logger.tag("CloudMessaging").logError(throwable, "Notification Content '$notificationContent'")
            }

            // Only a case-insensitive "true" enables the web view. A missing value counts as
            // false.
            val openWebView = "true".equals(intent.getStringExtra("ab_use_webview"), ignoreCase = true)

            // A missing or blank uri gives null, which leads to the open-app branch.
            val deepLinkUri = if (uriString.isNullOrBlank().not()) Uri.parse(uriString) else null
            var isRemoteScheme = false
            if (deepLinkUri != null) {
                isRemoteScheme = remoteScheme.isRemoteScheme(deepLinkUri.scheme)
            }

            // This edits the bundle taken from the intent. When the extras are null, no markers
            // are added.
            extras?.run {
                putBoolean("braze_push", true)
                putString("push_link", deepLinkUri?.toString())
                // A missing id is concatenated as the text "null", for example "null:abc".
                putString("push_task_id", getString("campaign_api_id") + ":" + getString("message_api_id"))
            }

            Logger.tag("CloudMessaging").log("Start to handle braze notification. uri=$deepLinkUri")
            // With no link, the app is opened. A web view or a remote scheme is handed to BrazeNotificationUtils.routeUserWithNotificationOpenedIntent.
            // Any other link goes through the launch intent as push_link.
            if (deepLinkUri == null) {
                Logger.tag("CloudMessaging").log("Open App")
                openIntent(context, extras)
            } else if (openWebView || isRemoteScheme) {
                Logger.tag("CloudMessaging").log("Redirect to Web URL, WebView=$openWebView")
                // Braze receives the original intent, not the tagged extras.
                BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent)
            } else {
                Logger.tag("CloudMessaging").log("Deep Link Into Application")
                openIntent(context, extras)
            }
        }
    }
}
