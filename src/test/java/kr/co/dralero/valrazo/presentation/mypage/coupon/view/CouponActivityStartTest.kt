package kr.co.dralero.valrazo.presentation.mypage.coupon.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.view.storePopupHandler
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

    /** The coupon page's share (its bridge's shareStorePopup) opens the share sheet; back from it, the page hears success (started: results come then). */
    @Test
    fun theCouponPagesShareOpensTheShareSheetAndAnswersThePage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CouponActivity::class.java, CouponActivity.CouponIntentFactory().openEvents(app)).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.binding.webView.innerWebView
        // What the page's call runs on the web view's thread (the view, not attached here, runs no posts).
        storePopupHandler("""{"callbackId":"c1","title":"쿠폰","url":"https://example.com/coupon"}""", shadowOf(page).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge)
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        assertEquals("쿠폰\nhttps://example.com/coupon", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:valrazoCallbacks['c1'].success()", shadowOf(page).lastEvaluatedJavascript)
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
