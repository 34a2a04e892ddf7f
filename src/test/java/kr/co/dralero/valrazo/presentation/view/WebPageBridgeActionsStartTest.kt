/*
 * Calls the screen-opening methods of the "valrazo" bridge on an event web page that is fully
 * shown, then checks the class and extras of the next activity the page started. Every test goes
 * through call. It builds the page with setup(), drains the main looper before and after the
 * action, and keeps the controller. The @After step uses that controller to tear the page down and
 * then waits for HTTP calls left in flight. A local backend is started once for the class.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.category.category_explore.view.CategoryExploreActivity
import kr.co.dralero.valrazo.presentation.event.view.EventContentActivity
import kr.co.dralero.valrazo.presentation.event.view.EventWebActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.PointListActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivity
import kr.co.dralero.valrazo.presentation.search.view.IngredientDictionaryActivity
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingActivity
import kr.co.dralero.valrazo.presentation.shopping.web.CouponBoxActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The page actions of window.valrazo (jobs.md §3.2) that ValraZoWebViewBridgeStartTest does not call: on a
 * shown in-app web page (the web-type event page) each opens its screen. The web view's
 * own bridge methods run through the view's message queue, which runs only while the view is attached.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class WebPageBridgeActionsStartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until call runs. closePage needs it to destroy the page.
     */
    private var page: ActivityController<EventWebActivity>? = null

    @After
    fun closePage() {
        // The safe calls skip teardown when no page was built.
        page?.pause()?.stop()?.destroy()
        // Waits for requests the page left in flight, so they can't reach the backend during the
        // next test.
        start.awaitHttpCalls()
    }

    /** Shows the page and calls the bridge; returns the page and the screen the call started, if any. */
    private fun call(action: (ValraZoWebView.JsBridge) -> Unit): Pair<EventWebActivity, Intent?> {
        val intent = EventContentActivity.EventIntentProvider().openProductFilter(app, 7, 22, null, null, null, false)
        // setup() creates, starts and resumes the activity and makes it visible. The bridge
        // methods run only while the web view is attached.
        val controller = Robolectric.buildActivity(EventWebActivity::class.java, intent).setup().also { page = it }
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val webView = root.getChildAt(1) as ValraZoWebView
        action(shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null when the action started nothing, so the intent is nullable.
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun openProductDetailOpensTheProduct() {
        // The product detail screen's factory (it opened the deal event of that id before).
        val started = call { it.openProductDetail("""{"productId":3}""") }.second!!
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        // productId 3 in the payload must reach the extra product_id.
        assertEquals(3, started.getIntExtra("product_id", 0))
    }

    @Test
    fun openCouponBoxOpensTheCouponBoxOnItsTab() {
        val started = call { it.openCouponBox("""{"mainTab":"download"}""") }.second!!
        assertEquals(CouponBoxActivity::class.java.name, started.component?.className)
        // The tab name passes through unchanged as the mainTab extra.
        assertEquals("download", started.getStringExtra("mainTab"))
    }

    @Test
    fun openCategoryExploreOpensTheThirdCategoryWhenGiven() {
        val started = call { it.openCategoryExplore("""{"second_category":5,"third_category":12}""") }.second!!
        assertEquals(CategoryExploreActivity::class.java.name, started.component?.className)
        // Both levels are given, and the expected id is 12, the third category, not 5.
        assertEquals(12, started.getIntExtra("category_id", 0))
    }

    @Test
    fun openShoppingOpensTheShoppingScreen() {
        // A null payload must still open the screen.
        assertEquals(ShoppingActivity::class.java.name, call { it.openShopping(null) }.second?.component?.className)
    }

    @Test
    fun openPointListOpensThePointList() {
        assertEquals(PointListActivity::class.java.name, call { it.openPointList(null) }.second?.component?.className)
    }

    @Test
    fun openIngredientSearchResultOpensTheIngredient() {
        val started = call { it.openIngredientSearchResult("""{"id":4,"keyword":"나이아신아마이드"}""") }.second!!
        assertEquals(IngredientSearchResultActivity::class.java.name, started.component?.className)
        // The keyword in the payload is not checked, only the id 4.
        assertEquals(4, started.getIntExtra("extra_ingredient_id", 0))
    }

    @Test
    fun openIngredientDictionaryOpensTheDictionary() {
        assertEquals(IngredientDictionaryActivity::class.java.name, call { it.openIngredientDictionary(null) }.second?.component?.className)
    }

    /** invalidWebviewPage: the screen loads its page again. */
    @Test
    fun invalidWebviewPageLoadsThePageAgain() {
        var web: android.webkit.WebView? = null
        // Loading about:blank first means the last URL can only contain the event path if
        // invalidWebviewPage loads the page again.
        call { web = it.webView; it.webView.loadUrl("about:blank"); it.invalidWebviewPage("{}") }
        // /shop/events/7 matches the event id 7 in the intent built by call.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("/shop/events/7"))
    }

    @Test
    fun openInternalBrowserOpensThePageInACustomTab() {
        val started = call { it.openInternalBrowser("""{"url":"http://127.0.0.1/notice"}""") }.second!!
        // A custom tab launch shows up here as ACTION_VIEW with the page's URL as data.
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://127.0.0.1/notice", started.dataString)
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Shared by every test in the class.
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
