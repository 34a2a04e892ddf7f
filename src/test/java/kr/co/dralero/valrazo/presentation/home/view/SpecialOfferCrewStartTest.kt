package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import android.os.Looper
import com.facebook.FacebookSdk
import backend.BackendServer
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SpecialOfferCrewDeepLinkPolicy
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
 * The special-offer-crew deep link opens the crew web screen in the app's own graph, and the page it
 * loads carries the link's crew name.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SpecialOfferCrewStartTest {

    @Test
    fun theCrewLinkLoadsTheCrewPage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = SpecialOfferCrewDeepLinkPolicy().createIntent(
            app,
            Uri.parse("valrazo://special-offer-crew?crewName=spring"),
            InternalLinkManager.LinkChannel.DEEPLINK,
        )
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SpecialOfferCrewActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val loaded = Uri.parse(shadowOf(activity.binding.webView.innerWebView).lastLoadedUrl)
        assertEquals("spring", loaded.getQueryParameter("crew_name"))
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
