/*
 * Starts the pigment-review event screen and the makeup giveaway screen inside the app's own
 * application class, against a backend started once for the class. The tests check which web page
 * each screen loads and how the page's JavaScript bridge drives the screen. Each test runs with a
 * user written into AppDatabase before it and removed after it. The first two tests only create
 * their activity and read the URL last loaded into its web view. The bridge test fully sets up the
 * activity, calls the bridge methods directly and idles the main looper after each call so posted
 * work reaches the screen.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.EventPigmentReviewDeepLinkPolicy
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pigment-review event (jobs.md F15.7), opened by its deep-link policy, and the giveaway result page (F15.8), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventSyroRexStartTest {

    /**
     * Read on each use, so it returns the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // A signed-in user (the screens' data are the user's); AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        // The user row is cleared only after start.awaitHttpCalls returns.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        // Only create() runs, so the activity never reaches started or resumed; idling the looper
        // then runs whatever onCreate posted.
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A screen that finished itself during creation fails here rather than later, on a missing
        // view.
        assertFalse(activity.isFinishing)
        return activity
    }

    /**
     * Only the path is compared, so the scheme and host of the backend's base URL do not affect
     * the assertions. checkNotNull throws IllegalStateException when the screen has no web view
     * with ViewIds.webview.
     */
    private fun loadedPath(activity: Activity): String? =
        Uri.parse(shadowOf(checkNotNull(activity.findViewById<ValraZoWebView>(ViewIds.webview)).innerWebView).lastLoadedUrl).path

    @Test
    fun theEventPageOpensFromItsLinkOnTheGiveawayInfo() {
        // The intent comes from the deep-link policy itself, for the upload link and the DEEPLINK
        // channel, rather than being built by hand.
        val intent = EventPigmentReviewDeepLinkPolicy()
            .createIntent(app, Uri.parse("valrazo://event-pigment-review-upload"), LinkChannel.DEEPLINK)
        val activity = create(EventSyroRexActivity::class.java, intent)

        assertTrue(loadedPath(activity)!!.endsWith("/makeup-giveaway/info"))
    }

    @Test
    fun theGiveawayResultLoadsThePageOfItsView() {
        val activity = create(MakeupGiveawayActivity::class.java, MakeupGiveawayActivity.IntentFactory().createIntent(app, "result"))

        assertTrue(loadedPath(activity)!!.endsWith("/makeup-giveaway/info/result"))
    }

    /** F15.8: the result page's bridge calls reach the screen: its title, its giveaway share sheet, its close. */
    @Test
    fun theGiveawayPagesBridgeSetsTheTitleSharesAndCloses() {
        // Shown: the bridge hands each call to the screen through View.post, which waits for an attached view.
        val controller = Robolectric.buildActivity(MakeupGiveawayActivity::class.java, MakeupGiveawayActivity.IntentFactory().createIntent(app, "result")).setup()
        // The finally block tears the activity down even when an assertion fails, so a resumed
        // screen never outlives the test.
        try {
            val activity = controller.get()
            val webView = checkNotNull(activity.findViewById<ValraZoWebView>(ViewIds.webview)).innerWebView
            // This is the interface registered on the inner web view under the name valrazo. Its
            // methods are called here as the page's script would call them, each with a JSON
            // string.
            val bridge = shadowOf(webView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge
            // Depth-first walk that collects the text of every TextView under a view.
            fun texts(v: android.view.View): List<String> = ((v as? android.widget.TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

            bridge.setTitle("{\"title\":\"당첨자 발표\"}")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("당첨자 발표" in texts(activity.window.decorView))

            bridge.shareGiveaway("{\"shareLinkUrl\":\"http://127.0.0.1/shop/giveaway/result\"}")
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the next intent the activity started; the share goes
            // through a chooser whose wrapped intent carries the link in EXTRA_TEXT.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http://127.0.0.1/shop/giveaway/result"))

            bridge.close("{\"callbackId\":\"1\"}")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
        } finally {
            // setup() resumed the activity, so it is walked back through pause and stop before
            // destroy.
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One backend serves all tests in the class and starts before any of them;
            // setFacebookDomain points the Facebook SDK at localhost.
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
