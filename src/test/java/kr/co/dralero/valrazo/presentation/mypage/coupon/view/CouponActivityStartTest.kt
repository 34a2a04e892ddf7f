package kr.co.dralero.valrazo.presentation.mypage.coupon.view

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * The coupon screen opened by its EventNavigator, in the app's own graph (its web view injected).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class CouponActivityStartTest {

    @Test
    fun theCouponScreenStartsWithItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val intent = CouponActivity.CouponIntentFactory().openEvents(app)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(CouponActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("쿠폰확인", activity.binding.customToolbar.getTitle())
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
