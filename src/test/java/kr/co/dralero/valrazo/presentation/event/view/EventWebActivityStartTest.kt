package kr.co.dralero.valrazo.presentation.event.view

import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import app.bridge.BridgeAction
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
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
 * The page of a web-type event, opened as EventContentActivity's EventIntentProvider opens it
 * (type 22 -> EventWebActivity.IntentProvider), in the app's own graph: the web view is given
 * "$eventUrl/$eventId", and the page's bridge requests go through EventWebViewModel.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventWebActivityStartTest {

    private fun startEventPage(eventId: Int): Pair<EventWebActivity, ValraZoWebView> {
        val app = RuntimeEnvironment.getApplication()
        val intent = EventContentActivity.EventIntentProvider()
            .openProductFilter(app, eventId, 22, null, null, null, false)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(EventWebActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return activity to (root.getChildAt(1) as ValraZoWebView)
    }

    private fun loadedPath(webView: ValraZoWebView): String? = Uri.parse(shadowOf(webView.innerWebView).lastLoadedUrl).path

    @Test
    fun theWebViewIsGivenTheEventPage() {
        val (activity, webView) = startEventPage(7)

        assertEquals("/shop/events/7", loadedPath(webView))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRefreshFromThePageLoadsTheEventPageAgain() {
        val (_, webView) = startEventPage(7)
        // The page went elsewhere; its refresh request brings the event page back.
        webView.innerWebView.loadUrl("about:blank")

        webView.getDispatchViewIntent()!!.invoke(BridgeAction.Refresh)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("/shop/events/7", loadedPath(webView))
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
