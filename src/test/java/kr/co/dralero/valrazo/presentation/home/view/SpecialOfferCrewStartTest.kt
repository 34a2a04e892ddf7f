/*
 * Builds SpecialOfferCrewActivity from the intent SpecialOfferCrewDeepLinkPolicy makes for a crew
 * deep link and checks two results. The web view's last loaded address must carry the link's
 * crewName value as crew_name. The toolbar's share button must start a system chooser that wraps
 * an ACTION_SEND whose text is the share message followed by an https link. Each test creates the
 * activity and idles the main looper, so posted loading work runs before the checks, and the
 * companion runs one BackendServer for the class.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.content.Intent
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
import org.junit.Assert.assertTrue
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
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
        // The policy turns the link's crewName query parameter into the activity's intent, with
        // the DEEPLINK channel as for a link opened from outside.
        val intent = SpecialOfferCrewDeepLinkPolicy().createIntent(
            app,
            Uri.parse("valrazo://special-offer-crew?crewName=spring"),
            InternalLinkManager.LinkChannel.DEEPLINK,
        )
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SpecialOfferCrewActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Read from the inner web view's shadow, which records the loaded address: crewName=spring
        // must come back as crew_name=spring.
        val loaded = Uri.parse(shadowOf(activity.binding.webView.innerWebView).lastLoadedUrl)
        assertEquals("spring", loaded.getQueryParameter("crew_name"))
        // The activity must still be open after loading.
        assertFalse(activity.isFinishing)
    }

    /** Job F3.5: the crew page's share button hands the crew's link and message to the system's share sheet. */
    @Test
    fun theShareButtonSharesTheCrewLink() {
        val app = RuntimeEnvironment.getApplication()
        val intent = SpecialOfferCrewDeepLinkPolicy().createIntent(app, Uri.parse("valrazo://special-offer-crew?crewName=spring"),
            InternalLinkManager.LinkChannel.DEEPLINK)
        val activity = Robolectric.buildActivity(SpecialOfferCrewActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.toolbar.getButtonView(CustomToolbarWrapper.ToolbarButton.SHARE)!!.performClick()
        // The share starts a chooser, not the send itself; the send intent sits inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.special_offer_crew_share_message) + "\nhttps://"))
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
