/*
 * Calls the bridge registered as "valrazo" on the event web page's web view directly, with JSON
 * strings as a page would, and checks the Android effect. The effects tested are a toast, alert
 * and confirm dialogs whose buttons send a callback script back, an analytics event, a remote
 * config answer, a store link, a deep link and a new web screen. Each test builds the activity
 * from the event intent and takes the web view from the content root. It drains the main looper
 * after each call, so work posted to the main thread runs before the check. A local backend runs
 * for the whole class, and the logger a test installs is removed after it.
 */
package kr.co.dralero.valrazo.presentation.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.event.view.EventContentActivity
import kr.co.dralero.valrazo.presentation.event.view.EventWebActivity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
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
import org.robolectric.shadows.ShadowToast

/**
 * The object a page reaches as window.valrazo on an in-app web page (here the web-type event page,
 * opened as EventContentActivity opens it): its WebBridge, AnalyticsBridge, WebJsBridge and
 * WebViewBridge calls do what their names say (jobs.md §3.2).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ValraZoWebViewBridgeStartTest {

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Keeps custom events in the order they were logged. Enum events are ignored.
     */
    private class Recorder : AnalyticsLogger() {
        val custom = mutableListOf<Pair<String, Bundle?>>()
        override fun logCustomEvent(event: String, params: Bundle?) { custom.add(event to params) }
        override fun logEnumEvent(event: EventName, params: Bundle?) {}
    }

    private fun startPage(resumed: Boolean = false): Pair<EventWebActivity, ValraZoWebView> {
        // Event id 7 is the page the bridge runs on.
        val intent = EventContentActivity.EventIntentProvider().openProductFilter(app, 7, 22, null, null, null, false)
        // Created, not shown: a shown screen keeps later Compose tests from idling. A resumed one is in the
        // foreground, where links open at once.
        val activity = Robolectric.buildActivity(EventWebActivity::class.java, intent).create()
            .apply { if (resumed) start().resume() }.get()
        // Runs posted setup and layout, so the views below exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Depends on the layout: the web view must be child 1 of the content's first child, or the
        // cast below throws.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return activity to (root.getChildAt(1) as ValraZoWebView)
    }

    /** The object registered under the name the pages call. */
    private fun bridge(webView: ValraZoWebView) =
        shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Removes the Recorder that sendEventReachesTheAnalyticsLogger installs, so later tests don't
     * log into it.
     */
    @After
    fun restoreLogger() = EventTracker.setEventLogger(null)

    @Test
    fun showToastShowsThePageMessage() {
        val (_, webView) = startPage()
        bridge(webView).showToast("""{"message":"쿠폰이 발급되었어요"}""")
        idle()
        assertEquals("쿠폰이 발급되었어요", ShadowToast.getTextOfLatestToast())
    }

    /** A cut-off or empty payload is logged and dropped: the page's screen goes on. */
    @Test
    fun malformedPayloadsLeaveThePageRunning() {
        val (activity, webView) = startPage()
        titleHandler("{", bridge(webView))
        // Each action is built and invoked directly with "{" (cut-off JSON) or "" (empty). Any
        // exception escaping one would fail the test.
        ValraZoWebView.JsBridge.ParseToolbarAction("{", bridge(webView)).invoke()
        ValraZoWebView.JsBridge.ParseToolbarAction("", bridge(webView)).invoke()
        ValraZoWebView.JsBridge.ParseCallbackIdOnlyAction("{", bridge(webView)).invoke()
        ValraZoWebView.JsBridge.SendCallbackIdAction("", bridge(webView)).invoke()
        ValraZoWebView.JsBridge.OpenProductDetailAction("{", webView, bridge(webView)).invoke()
        // The activity must not have started finishing because of the bad payloads.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun alertAnswersThePageCallbackWhenConfirmed() {
        val (_, webView) = startPage()
        // The callbackId picks the page's callback slot, so confirming should evaluate
        // valrazoCallbacks["7"].success().
        bridge(webView).alert("""{"message":"응모 완료","callbackId":"7"}""")
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("응모 완료", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("javascript:valrazoCallbacks[\"7\"].success()", shadowOf(webView.innerWebView).lastEvaluatedJavascript)
    }

    @Test
    fun confirmCancelAnswersThePageCallbackWithFail() {
        val (_, webView) = startPage()
        // cancelButtonText becomes the label of the negative button. Pressing that button answers
        // the callback with fail().
        bridge(webView).confirm("""{"message":"삭제할까요?","callbackId":"8","cancelButtonText":"아니요"}""")
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("아니요", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("javascript:valrazoCallbacks[\"8\"].fail()", shadowOf(webView.innerWebView).lastEvaluatedJavascript)
    }

    @Test
    fun sendEventReachesTheAnalyticsLogger() {
        val (_, webView) = startPage()
        // The recorder is installed after the page starts, so the last event it holds comes from
        // the bridge call below.
        val recorder = Recorder().also { EventTracker.setEventLogger(it) }
        bridge(webView).sendEvent("""{"event_name":"event_page_click","event_id":7}""")
        idle()
        val (name, params) = recorder.custom.last()
        assertEquals("event_page_click", name)
        // The numeric event_id arrives in the Bundle as an Int.
        assertEquals(7, params!!.getInt("event_id"))
    }

    @Test
    fun getRemoteConfigAnswersWithTheKeyAndItsValue() {
        val (_, webView) = startPage()
        bridge(webView).getRemoteConfig("""{"key":"feat_deeplink","callbackId":"9"}""")
        idle()
        val script = shadowOf(webView.innerWebView).lastEvaluatedJavascript
        // Only a prefix is checked because the value comes from remote config. The answer is JSON
        // escaped inside a JavaScript string literal: {"key":"feat_deeplink","value":...
        assertTrue(script, script.startsWith("javascript:valrazoCallbacks[\"9\"].success(\"{\\\"key\\\":\\\"feat_deeplink\\\",\\\"value\\\":"))
    }

    @Test
    fun forceUpdatePopupsUpdateNowOpensTheStorePage() {
        val (_, webView) = startPage()
        bridge(webView).showForceUpdatePopup("""{"title":"업데이트","message":"새 버전이 나왔어요"}""")
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("새 버전이 나왔어요", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun handleDeepLinkReplaceOpensTheLinkAndClosesThePage() {
        // A resumed page is in the foreground, where a link opens at once.
        val (activity, webView) = startPage(resumed = true)
        // navigationType "replace" opens the linked product screen and finishes the web page.
        bridge(webView).handleDeepLink("""{"deepLink":"valrazo.link://product-information?id=1","navigationType":"replace"}""")
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openWebviewOpensTheSimpleWebScreenWithThePageUrlAndTitle() {
        val (activity, webView) = startPage()
        bridge(webView).openWebview("""{"url":"http://127.0.0.1/notice","title":"공지","screenName":"notice"}""")
        idle()
        // This screen is started from the activity, so the activity's shadow holds the intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ValraZoSimpleWebActivity::class.java.name, started.component?.className)
        assertEquals("http://127.0.0.1/notice", started.getStringExtra("intent_key_url"))
        assertEquals("공지", started.getStringExtra("intent_key_title"))
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class and shared by every test.
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost, so its requests stay on this machine.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Shuts the backend down once, after the last test.
            server.shutdown()
        }
    }
}
