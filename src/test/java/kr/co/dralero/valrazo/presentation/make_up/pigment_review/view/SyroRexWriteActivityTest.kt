package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SkinToneSelectDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pigment review write screen opened by its intent factory (the settings navigator the upload
 * deep link uses), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SyroRexWriteActivityTest {

    @Test
    fun theWriteScreenShowsItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val intent = SyroRexWriteActivity.IntentFactory().openSettings(app)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, intent).create().get()

        val toolbar = activity.findViewById<kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper>(R.id.toolbar_wrapper)
        assertEquals(app.getString(R.string.pigment_review_write_title), toolbar!!.getTitle())
        assertEquals("pigment_write", activity.pageTitle)
    }

    // The skin-tone sheet the screen opens first: its bottom button carries the screen's text.
    @Test
    fun theSkinToneSheetsButtonShowsTheScreensText() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, SyroRexWriteActivity.IntentFactory().openSettings(app))
            .create().start().get()
        val sheet = SkinToneSelectDialogFragment.SkinToneDialogFactory.newInstance(
            bottomButtonText = app.getString(R.string.select_product_for_pigment_review),
            logBottomButtonClick = true,
            bottomButtonClickLogName = "select_product_pigment_review_btn"
        )

        sheet.showNow(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        assertEquals(app.getString(R.string.select_product_for_pigment_review), sheet.requireView().findViewById<TextView>(R.id.btn_next)!!.text.toString())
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
