/*
 * Receives Firebase messages. Braze handles its own messages first. Any other message whose data
 * "type" is a DeepLinkHost value is treated as an app push. A sent time that is seen again is
 * logged as a duplicate, but the message is still processed. A deep link is then built from the
 * type and params, and a notification is shown when there is a title and the push is allowed for
 * that link. New tokens are passed to AppsFlyer as the uninstall token.
 */
package kr.co.dralero.valrazo.presentation.util.fcm

import android.app.NotificationManager
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.braze.push.BrazeFirebaseMessagingService
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import app.fcm.HiltFirebaseMessagingService
import app.fcm.PushNotifier
import java.util.Date
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import logging.Logger
import app.res.LauncherIds

class MyFirebaseMessagingService : HiltFirebaseMessagingService() {

    @Inject
    lateinit var notificationUtil: PushNotifier

    @Inject
    lateinit var preferences: SharedPreferences

    companion object {
        /**
         * This list lives in the companion, so it lasts for the whole process, not for one service
         * instance. An entry leaves it only when the same sent time arrives again.
         */
        val recentPushTimestamps = arrayListOf<Long>()
    }

    // A sent time seen a second time is reported as a duplicate and forgotten again.
    private fun isDuplicatePush(sendTime: Long): Boolean {
        // remove and add are called only for their side effects. Receiving times 100, 100, 100
        // gives false, true, false, because the second arrival removes the entry.
        return with(recentPushTimestamps) {
            if (contains(sendTime)) remove(sendTime).run { true }
            else add(sendTime).run { false }
        }
    }

    private fun isValrazoMessage(messageData: MutableMap<String, String>): Boolean {
        // A message without a "type" key is not treated as an app message.
        return messageData["type"]?.let {
            return@let DeepLinkHost.containsValue(it)
        } ?: false
    }

    private fun logDuplicatePush(messageId: String?, messageData: MutableMap<String, String>, sendTime: Long) {
        // Inside this block, this is the Date, so its string form is appended as the sent time.
        with(Date(sendTime)) {
            val message = "Push Notification messageId is $messageId " +
                    " messageData is \n $messageData \n sent Time :"
            Logger.tag("duplicatePush")
                .recordException(Exception(message + " " + this))
        }
    }

    private fun showNotification(
        title: String?,
        body: String?,
        taskId: String?,
        deepLinkUri: Uri,
        bigPictureUrl: String?,
    ) {
        // A null or empty title means nothing is shown, even for a valid link.
        if (title.isNullOrEmpty()) return

        // PushNotifier decides per link whether the push may be shown.
        if (notificationUtil.isPushAllowed(deepLinkUri).not()) return

        val largeIcon = BitmapFactory.decodeResource(resources, LauncherIds.ic_launcher_round)

        val notificationBuilder = notificationUtil.buildNotification(
            context = this,
            title = title,
            message = body,
            taskId = taskId,
            deepLinkUri = deepLinkUri.toString(),
            largeIcon = largeIcon
        )

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (bigPictureUrl.isNullOrEmpty()) {
            // The id is fixed at 0, so each new plain notification replaces the previous one
            // posted with id 0.
            notificationManager.notify(0, notificationBuilder.build())
        } else {
            // The picture loads asynchronously and posting is handed to NotificationImageTarget,
            // so nothing is posted during this call.
            Glide.with(this).asBitmap().load(bigPictureUrl).into(NotificationImageTarget(notificationBuilder, notificationManager))
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A true result means Braze handled the message, so app parsing is skipped.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            Logger.tag("CloudMessaging").log("Received braze remote message.")
            return
        }

        val data = remoteMessage.data ?: return
        if (isValrazoMessage(data)) {
            Logger.tag("CloudMessaging").log("Received ValraZo remote message.")
            // A duplicate is only reported. The notification below is still built and shown.
            if (isDuplicatePush(remoteMessage.sentTime)) {
                logDuplicatePush(remoteMessage.messageId, data, remoteMessage.sentTime)
            }
            // The type is present here, because isValrazoMessage returns true only for a non-null
            // type.
            val type = data["type"]!!
            val params = data["params"]
            val deepLinkUri = notificationUtil.buildDeepLink(type, params)

            showNotification(
                title = data["title"],
                body = data["message"],
                taskId = data["taskId"],
                deepLinkUri = deepLinkUri,
                bigPictureUrl = data["bigPictureUrl"]
            )
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)

        Logger.tag("CloudMessaging").log("Refreshed FCM token.")
        // An empty token is not forwarded to AppsFlyer.
        if (refreshedToken.isNotEmpty()) {
            AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, refreshedToken)
        }
    }
}
