/*
 * Runs DealEventActivity in the real app against a local backend, and calls the page's JavaScript
 * bridge directly without loading a page. Each bridge test creates the activity and reads its
 * private webView field by reflection. It then takes the bridge registered under the name valrazo
 * and invokes one bridge action. After idling the main looper, it checks the JavaScript evaluated
 * back into the web view or the screen that was started. Tests that need a signed-in user write
 * one into AppDatabase and clear it when done.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.shopping.web.CouponBoxActivity
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.view.rawResultHandler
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The deal event page's alarm (jobs.md F10.3), in the app's own graph: the page asks the app through its bridge
 * (getAppAlarmSetting) whether alarms reach the user, and with the device's notifications on the page's callback is
 * answered with success.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DealEventAlarmStartTest {

    /**
     * Read on each access rather than stored, because Robolectric gives each test a fresh
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun thePagesAlarmRequestIsAnsweredWhenNotificationsAreOn() {
        // The alarm answer hinges on this flag: true leads to success here, while false, in the
        // declined test, leads to the settings dialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // The arguments are event id 1, no sharer and not a preview, matching the extras
        // DealEventIntentFactoryTest checks.
        val intent = DealEventActivity.IntentFactory().createIntent(app, 1, null, false)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val controller = Robolectric.buildActivity(DealEventActivity::class.java, intent).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        // webView is private to the activity, so reflection is the only handle on it. The cast
        // fails if the field holds anything else.
        val webView = DealEventActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(controller.get()) as ValraZoWebView
        // The shadow returns the object the activity registered under the name valrazo, so its
        // actions can be invoked from Kotlin.
        val bridge = shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge

        // What the page's getAppAlarmSetting call runs on the web view's thread (the view, not attached here, runs no posts).
        ValraZoWebView.JsBridge.ParseCallbackIdOnlyAction("""{"callbackId":"alarm1"}""", bridge).invoke()
        // The reply can take more than one posted step, so the looper is idled twenty times. That
        // count is a fixed bound, not a wait for a condition.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }

        // The success reply is a javascript: URL that calls success() on the callback stored under
        // the request's id, alarm1.
        assertEquals("javascript:valrazoCallbacks['alarm1'].success()", shadowOf(webView.innerWebView).lastEvaluatedJavascript)
        // Stopping and destroying the activity releases it before the next test builds another.
        controller.stop().destroy()
    }

    /** The page's openDevicePushSettings opens the app's notification settings; back from them the page hears the setting. */
    @Test
    fun thePagesPushSettingsRequestOpensTheSettingsAndAnswersOnReturn() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        val controller = Robolectric.buildActivity(DealEventActivity::class.java, DealEventActivity.IntentFactory().createIntent(app, 1, null, false)).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = DealEventActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(controller.get()) as ValraZoWebView
        val bridge = shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge

        // What the page's call runs on the web view's thread (as above).
        ValraZoWebView.JsBridge.SendCallbackIdAction("""{"callbackId":"push1"}""", bridge).invoke()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        // The settings screen is started for a result, so it shows up here and not in
        // nextStartedActivity. Its request code is what receiveResult routes back.
        val settings = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.action)
        // Fakes the user returning from settings with RESULT_OK. With notifications still enabled,
        // the page's callback push1 then gets success().
        shadowOf(controller.get()).receiveResult(settings.intent, Activity.RESULT_OK, null)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }

        assertEquals("javascript:valrazoCallbacks['push1'].success()", shadowOf(webView.innerWebView).lastEvaluatedJavascript)
        controller.stop().destroy()
    }

    /** The page's entry-ticket share (shareDealEventLinkWithUserId) shares the signed-in user's link in the share sheet. */
    @Test
    fun thePagesEntryTicketShareOpensTheShareSheet() {
        // The share is built from the signed-in user, so one is written before the activity starts
        // and cleared at the end of the test.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("4", "token-4", "민낯", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(DealEventActivity::class.java, DealEventActivity.IntentFactory().createIntent(app, 1, null, false)).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = DealEventActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(controller.get()) as ValraZoWebView
        val bridge = shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge

        // What the page's call runs on the web view's thread (as above).
        rawResultHandler("""{"deal_event_id":1,"title":"딜","image":"","description":"설명","callbackId":"s1"}""", bridge)
        var chooser: Intent? = null
        // The chooser appears only after work that takes real time. The loop idles, checks and
        // sleeps 20 ms per round, up to 100 rounds, and stops checking once an intent is caught.
        repeat(100) { if (chooser == null) { shadowOf(Looper.getMainLooper()).idle(); chooser = shadowOf(controller.get()).nextStartedActivity; Thread.sleep(20) } }

        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the prefix is asserted: the share message resource followed by a newline. The rest
        // of the text is not checked.
        assertTrue(text, text.startsWith(app.getString(R.string.event_share_message_2) + "\n"))
        controller.stop().destroy()
        // Cleared last so the signed-in user does not carry over into later tests.
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** With notifications off the page's alarm request asks to open the settings; declined, the page hears it failed. */
    @Test
    fun aDeclinedAlarmRequestWithNotificationsOffIsAnsweredFailed() {
        // With notifications off, the alarm request goes down the dialog path instead of being
        // answered at once.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(DealEventActivity::class.java, DealEventActivity.IntentFactory().createIntent(app, 1, null, false)).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = DealEventActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(controller.get()) as ValraZoWebView
        val bridge = shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge

        ValraZoWebView.JsBridge.ParseCallbackIdOnlyAction("""{"callbackId":"alarm2"}""", bridge).invoke()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        // Collects a view and all its descendants, parent first, so the button can be found by its
        // label wherever it sits in the dialog.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // first throws if no TextView carries the negative label, which fails the test before any
        // reply is checked.
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == app.getString(R.string.dialog_negative) }.performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }

        // Declining the dialog replies fail() to the alarm2 callback.
        assertEquals("javascript:valrazoCallbacks['alarm2'].fail()", shadowOf(webView.innerWebView).lastEvaluatedJavascript)
        controller.stop().destroy()
    }

    /** F10.3 preview: the link valrazo.link://deal-event-preview opens the event's page in its preview form. */
    @Test
    fun aPreviewLinkOpensTheEventsPreviewPage() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The deep link enters through LandingActivity, which routes it onward. setup drives the
        // landing screen to resumed.
        Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("valrazo.link://deal-event-preview?id=1"))).setup()
        var deal: Intent? = null
        // Landing forwards to DealEventActivity only after real time passes. Each round advances
        // the looper clock by 100 ms and pops the application's started intents, up to 200 rounds.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The sequence pops started intents until null, so any intent for another screen is
            // consumed and discarded.
            deal = deal ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DealEventActivity::class.java.name }
            // return@repeat ends only this round. Later rounds still advance the clock but skip
            // the search and the sleep, because deal stays set.
            if (deal != null) return@repeat
            Thread.sleep(20)
        }
        // Shown, so the page is composed and loads its address.
        val controller = Robolectric.buildActivity(DealEventActivity::class.java, deal).setup()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val webView = DealEventActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(controller.get()) as ValraZoWebView

        // Only the path is compared, so the backend's host and port do not matter. The preview
        // form is the event id followed by /preview.
        assertEquals("/shop/deal-event/1/preview", Uri.parse(shadowOf(webView.innerWebView).lastLoadedUrl).path)
        // setup left the activity resumed, so it is paused before being stopped and destroyed.
        controller.pause().stop().destroy()
        // Runs the work posted during teardown before the user is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The page's showSnackbar shows its message in the snack bar; the bar's action opens its in-app link. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun thePagesSnackbarShowsItsMessageAndItsActionOpensTheLink() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // Flattens a semantics tree depth-first, root first.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // The bar is a popup window shown for 3 s of real time: its Compose root's texts and their taps are read when it is
        // attached (measured as a frame would; Robolectric draws none).
        val shown = mutableMapOf<String, (() -> Boolean)?>()
        // Every Compose root created from here on gets this attach listener, including the snack
        // bar's popup. The callback is reset to null near the end.
        ViewRootForTest.onViewCreatedCallback = { root ->
            root.view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Lays the root out so its semantics tree holds nodes to read.
                    root.measureAndLayoutForTest()
                    // Maps each text node's joined text to the click action of the nearest node,
                    // itself or an ancestor, that has one, or to null. A later attach with the
                    // same text overwrites the entry.
                    walk(root.semanticsOwner.unmergedRootSemanticsNode).forEach { n -> n.config.getOrNull(SemanticsProperties.Text)?.let { t ->
                        shown[t.joinToString("")] = generateSequence(n) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }?.config?.get(SemanticsActions.OnClick)?.action } }
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        // setup resumes the activity, unlike the created-and-started bridge tests above.
        val controller = Robolectric.buildActivity(DealEventActivity::class.java, DealEventActivity.IntentFactory().createIntent(app, 1, null, false)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val webView = DealEventActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(controller.get()) as ValraZoWebView
        val bridge = shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge

        // The JSON gives the message, an icon name and a link with its label and in-app address.
        // The label becomes the bar's action.
        bridge.showSnackbar("""{"message":"알림을 신청했어요","icon":"Success","link":{"text":"쿠폰함","url":"valrazo.link://coupon-box"}}""")
        var coupons: Intent? = null
        // Polls with 50 ms of looper time plus a 20 ms sleep per round, up to 200 rounds, until
        // the message text has been recorded.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if ("알림을 신청했어요" in shown) break
            Thread.sleep(20)
        }
        assertTrue("알림을 신청했어요" in shown)
        // Runs the action label's recorded click. The !! fails the test if the label was never
        // seen or had no click action.
        shown["쿠폰함"]!!()
        // Waits the same way for an intent that targets CouponBoxActivity, discarding any other
        // started intents it pops.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            coupons = coupons ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == CouponBoxActivity::class.java.name }
            if (coupons != null) break
            Thread.sleep(20)
        }

        assertEquals(CouponBoxActivity::class.java.name, coupons?.component?.className)
        // Reset before teardown so the callback does not reach Compose roots created by other
        // tests.
        ViewRootForTest.onViewCreatedCallback = null
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * One backend serves the whole class: it starts before the first test and shuts down after the
     * last.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost for the duration of the tests.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
