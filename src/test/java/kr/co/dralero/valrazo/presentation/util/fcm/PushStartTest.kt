/*
 * Runs the app's messaging service and launcher in the app's own graph against a local backend
 * started once for the class, and checks what a push turns into. A data message becomes a single
 * notification whose content intent starts LaunchActivity with a link built from the message's
 * type and params. Replaying that tap is followed until the product screen opens. A big-picture
 * push is posted only after its image loads from the backend. An opened Braze push broadcast also
 * starts the launcher with its link and task id. Each test ends by waiting for pending HTTP calls
 * and signing out.
 */
package kr.co.dralero.valrazo.presentation.util.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.user2.UserProfile
import backend.BackendServer
import com.braze.Constants
import com.facebook.FacebookSdk
import com.google.firebase.messaging.RemoteMessage
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LaunchActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * An FCM push (job F1.4) reaching the app's messaging service in the app's own graph: it posts a
 * notification whose tap starts the app with the push's link.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PushStartTest {

    @Test
    fun aValrazoPushPostsANotificationThatOpensItsLink() {
        // Creating the service through Robolectric runs its onCreate before the message is handed
        // to it.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf("type" to "product-information", "params" to "id=1", "title" to "새 리뷰", "message" to "리뷰가 달렸어요")
        // The push is only a data payload. Its type and params are what the link is built from.
        service.onMessageReceived(RemoteMessage.Builder("valrazo@fcm").setData(data).build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        // The saved intent inside the pending intent is the one a tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tap.component?.className)
        assertEquals("valrazo.link://product-information?id=1", tap.getStringExtra("push_link"))
    }

    @After
    fun signOut() {
        // Waits out requests still running, then removes the user. The database outlives each
        // test's application, so a signed-in user would otherwise carry into later tests.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theNotificationsTapOpensTheScreenOfItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // Signs a user in before the tap is replayed through the launcher.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf("type" to "product-information", "params" to "id=3", "title" to "새 리뷰", "message" to "리뷰가 달렸어요")
        service.onMessageReceived(RemoteMessage.Builder("valrazo@fcm").setData(data).build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Takes the tap's intent from the single notification posted.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent

        // The tap starts the launcher with the push's extras; its checks route on to the link's screen.
        Robolectric.buildActivity(LaunchActivity::class.java, tap).setup()
        // Holds the first ProductDetailActivity start seen. Once it is set, the remaining rounds
        // do nothing.
        var product: android.content.Intent? = null
        // Gives up to 750 rounds of 100 ms looper time, each with a 20 ms real pause, so the
        // launcher's checks and backend calls can finish.
        repeat(750) {
            if (product != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Drains every start queued so far, because the launcher may start other screens
            // before the product screen.
            while (true) {
                val started = shadowOf(app).nextStartedActivity ?: break
                if (started.component?.className == ProductDetailActivity::class.java.name) product = started
            }
            Thread.sleep(20)
        }
        // The id=3 from the params arrives as the product_id extra. A product screen that never
        // opened leaves null here and fails the check.
        assertEquals(3, product?.getIntExtra("product_id", 0))
    }

    /** A push with a big picture is posted once the picture has loaded, in the big-picture style, with its task id. */
    @Test
    fun aPushWithABigPictureIsPostedWithThePicture() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf("type" to "product-information", "params" to "id=1", "title" to "새 리뷰", "message" to "리뷰가 달렸어요",
            "taskId" to "task9", "bigPictureUrl" to server.url + "/shop/images/product-1.png")
        service.onMessageReceived(RemoteMessage.Builder("valrazo@fcm").setData(data).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Idles up to 250 times, 20 ms apart, until something is posted, because posting waits for
        // the picture.
        repeat(250) { if (shadowOf(manager).allNotifications.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

        val notification = shadowOf(manager).allNotifications.single()
        // The picture extra shows the loaded bitmap went into the notification.
        assertNotNull(notification.extras.get(NotificationCompat.EXTRA_PICTURE))
        // The push's taskId reaches the tap intent as push_task_id.
        assertEquals("task9", shadowOf(notification.contentIntent).savedIntent.getStringExtra("push_task_id"))
    }

    /** F1.4: a tapped Braze push (the receiver's broadcast, while the Braze subscription flag is off) starts the app with its link. */
    @Test
    fun aTappedBrazePushStartsTheAppWithItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // Turns the Braze subscription flag off through the defaults; this broadcast path is
        // tested with the flag off.
        RemoteConfigManager.getRemoteConfig().setDefaultsAsync(mapOf("feat_braze_subscribe_push_notification" to false))
        // setDefaultsAsync completes later, so this waits up to 100 × 10 ms for the flag to read
        // false.
        repeat(100) { if (RemoteConfigManager.isFeatBrazeSubscribePushNotification()) Thread.sleep(10) }
        // The broadcast is limited to the app's package so the app's own receiver gets it. The
        // extra bundle carries the campaign and message ids.
        app.sendBroadcast(Intent(Constants.BRAZE_PUSH_INTENT_NOTIFICATION_OPENED).setPackage(app.packageName)
            .putExtra("uri", "valrazo.link://product-information?id=3").putExtra("extra", bundleOf("campaign_api_id" to "c1", "message_api_id" to "m1")))
        shadowOf(Looper.getMainLooper()).idle()

        val launch = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, launch.component?.className)
        assertEquals("valrazo.link://product-information?id=3", launch.getStringExtra("push_link"))
        // The task id joins the campaign and message ids with a colon: c1 and m1 give c1:m1.
        assertEquals("c1:m1", launch.getStringExtra("push_task_id"))
    }

    companion object {
        /**
         * One backend shared by every test in the class, started before the first and shut down
         * after the last.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Sets the Facebook SDK's domain to localhost, keeping its requests away from the
            // public service.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
