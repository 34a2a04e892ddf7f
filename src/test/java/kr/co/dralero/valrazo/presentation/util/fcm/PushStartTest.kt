package kr.co.dralero.valrazo.presentation.util.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.firebase.messaging.RemoteMessage
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LaunchActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf("type" to "product-information", "params" to "id=1", "title" to "새 리뷰", "message" to "리뷰가 달렸어요")
        service.onMessageReceived(RemoteMessage.Builder("valrazo@fcm").setData(data).build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tap.component?.className)
        assertEquals("valrazo.link://product-information?id=1", tap.getStringExtra("push_link"))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theNotificationsTapOpensTheScreenOfItsLink() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf("type" to "product-information", "params" to "id=3", "title" to "새 리뷰", "message" to "리뷰가 달렸어요")
        service.onMessageReceived(RemoteMessage.Builder("valrazo@fcm").setData(data).build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent

        // The tap starts the launcher with the push's extras; its checks route on to the link's screen.
        Robolectric.buildActivity(LaunchActivity::class.java, tap).setup()
        var product: android.content.Intent? = null
        repeat(750) {
            if (product != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) {
                val started = shadowOf(app).nextStartedActivity ?: break
                if (started.component?.className == ProductDetailActivity::class.java.name) product = started
            }
            Thread.sleep(20)
        }
        assertEquals(3, product?.getIntExtra("product_id", 0))
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
