/*
 * Creates MyNewsActivity against the local backend server and checks that the coupon intent
 * factory it holds builds an intent aimed at CouponActivity. The server is started once for the
 * class, with the Facebook SDK's domain set to localhost, and is shut down after all the tests.
 */
package kr.co.dralero.valrazo.presentation.mypage.coupon.view

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyNewsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My news starts in the app's own graph, and a coupon notice opens the coupon screen through the
 * EventNavigator it is given.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyNewsCouponStartTest {

    @Test
    fun myNewsOpensCouponsThroughItsEventNavigator() {
        val app = RuntimeEnvironment.getApplication()
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(MyNewsActivity::class.java, Intent(app, MyNewsActivity::class.java)).create().get()
        // Runs the main-looper tasks queued during create, so the screen's setup is done before
        // its factory is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The intent is only built, never started, so CouponActivity itself does not run here.
        val intent = activity.createCreateCouponIntent.openEvents(activity)
        assertEquals(CouponActivity::class.java.name, intent.component!!.className)
        // The screen must still be running after its setup.
        assertFalse(activity.isFinishing)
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
