package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
