package kr.co.dralero.valrazo.presentation.event.view

import android.net.Uri
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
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
 * The terms page of an event opened by the factory the apply form injects (AddressIntentFactory),
 * in the app's own graph: it loads the event's terms from the gateway.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventTermsStartTest {

    @Test
    fun theScreenLoadsTheTermsOfItsEvent() {
        val app = RuntimeEnvironment.getApplication()
        val intent = EventTermsActivity.ActivityIntentFactory().createIntent(app, 12)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(EventTermsActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.findViewById<ValraZoWebView>(R.id.webview_terms)!!
        val loaded = Uri.parse(shadowOf(webView.innerWebView).lastLoadedUrl)
        assertEquals("/events/12/terms", loaded.path?.let { it.substring(it.indexOf("/events/")) })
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
