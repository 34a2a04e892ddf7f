package kr.co.dralero.valrazo.presentation.link

import android.content.DialogInterface
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.shopping.web.CouponBoxActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A `request://` one-shot action (job F1.5) on the screen its intent factory opens, in the app's own
 * graph: a coupon-download link stores the coupon for the signed-in user at the backend stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class InternalRequestStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Awaits requests still running before the user is removed, so none runs after sign-out.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun aCouponDownloadLinkDownloadsTheCoupon() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = InternalRequestActivity.IntentFactory().createIntent(app, "request://coupon-download?id=CP002", null)
        // Only created: the test reads couponResult's value directly, which needs no active
        // observer.
        val activity = Robolectric.buildActivity(InternalRequestActivity::class.java, intent).create().get()
        // Using the activity as owner returns the same LinkViewModel instance the screen uses.
        val result = ViewModelProvider(activity)[LinkViewModel::class.java].couponResult
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // return@repeat only ends the current round. Later rounds still idle the looper but
            // skip the sleep once the value is set.
            if (result.value != null) return@repeat
            Thread.sleep(50)
        }

        // Comparing true with a nullable Boolean makes a missing result fail the assertion instead
        // of throwing.
        assertEquals(true, result.value?.userCouponId?.startsWith("UC"))
    }

    @Test
    fun theDownloadedCouponsDialogOpensTheCouponBoxOnConfirm() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = InternalRequestActivity.IntentFactory().createIntent(app, "request://coupon-download?id=CP003", null)
        // Shown: the screen's observers (the result's dialog) are active only from its start.
        val controller = Robolectric.buildActivity(InternalRequestActivity::class.java, intent).setup()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits for a showing alert dialog. As in the loop above, rounds after it appears only
            // idle the looper.
            if (ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true) return@repeat
            Thread.sleep(50)
        }

        // Confirming the dialog is expected to start CouponBoxActivity and finish the request
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CouponBoxActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
        assertTrue(controller.get().isFinishing)
        // Drives the screen through its remaining lifecycle, so it is destroyed before the next
        // test.
        controller.pause().stop().destroy()
    }

    @Test
    fun aCouponTheServerDoesNotKnowReportsTheFailedRequest() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = InternalRequestActivity.IntentFactory().createIntent(app, "request://coupon-download?id=CP999", null)
        val activity = Robolectric.buildActivity(InternalRequestActivity::class.java, intent).create().get()
        // error holds a wrapper whose value is the ErrorEvent checked below.
        val error = ViewModelProvider(activity)[LinkViewModel::class.java].error
        var waited = 0
        // Unlike repeat, this loop stops as soon as the error arrives, or after 300 waits.
        while (error.value == null && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // the stand-in answers 404 (not the 409 "already downloaded" message)
        assertTrue(error.value?.value is LinkViewModel.ErrorEvent)
    }

    @Test
    fun aPointEventTheServerDoesNotKnowReportsTheFailedRequest() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The same failure path as the coupon case, for a point event id the server does not know.
        val intent = InternalRequestActivity.IntentFactory().createIntent(app, "request://point-event?id=9999", null)
        val activity = Robolectric.buildActivity(InternalRequestActivity::class.java, intent).create().get()
        val error = ViewModelProvider(activity)[LinkViewModel::class.java].error
        var waited = 0
        while (error.value == null && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // the stand-in answers 404; the failure is set on the main thread (an io-thread set threw and was lost)
        assertTrue(error.value?.value is LinkViewModel.ErrorEvent)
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
