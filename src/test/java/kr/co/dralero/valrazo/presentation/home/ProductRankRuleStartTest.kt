/*
 * Starts a local backend once for the class and builds the rule screen's intent through the
 * screen's own intent factory, using a link on that backend. It then creates the activity without
 * starting or resuming it and reads the URL its inner web view last loaded. The server sits in the
 * companion object, so @BeforeClass starts it before any test and @AfterClass shuts it down after
 * all of them.
 */
package kr.co.dralero.valrazo.presentation.home

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * The ranking/award rules (job F4.3), opened by the intent factory the award product list injects, in
 * the app's own graph: the rule page of the link is loaded. Created, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductRankRuleStartTest {

    @Test
    fun theRulePageOfTheLinkIsLoaded() {
        val rule = "${server.url}/shop/rules/award"
        val intent = ProductRankRuleActivity.RuleActivityIntentFactory().createIntent(RuntimeEnvironment.getApplication(), rule, "어워드 규정")
        val activity = Robolectric.buildActivity(ProductRankRuleActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val loaded = shadowOf(activity.binding.webView.innerWebView).lastLoadedUrl
        // Only the text before the first '?' is compared, so query parameters the screen adds to
        // the link cannot fail the test; for example …/shop/rules/award?x=1 still matches.
        assertEquals(rule, loaded.substringBefore('?'))
    }

    companion object {
        /**
         * lateinit: reading it before startBackend has run throws.
         */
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
