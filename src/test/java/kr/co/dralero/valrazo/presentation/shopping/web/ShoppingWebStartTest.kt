/*
 * Opens the shop's web activities under Robolectric with the intents their factories build, runs
 * the main looper, and reads from its shadow the URL each inner WebView last loaded. Link tests
 * hand a synthetic main-frame request to that web view's client, expect it to take the link, and
 * check which activity the shadow records as started next, often building that one in turn. Page
 * HTML comes over HTTP through OkHttp from a BackendServer started once per class, whose store
 * tests both seed and read; all tests share it, so inserted orders remain for later ones.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop's web screens (jobs F10.6 to F10.10), each opened by the intent its callers build, in the
 * app's own graph: each loads its page from the shop domain the run points at this machine.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ShoppingWebStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Created and resumed (the pages load on resume), not shown. */
    private fun loaded(type: Class<out ShoppingWebBaseActivity>, intent: Intent): Uri {
        val activity = Robolectric.buildActivity(type, intent).create().start().resume().get()
        // Runs the tasks posted to the main looper, so a load queued during resume has reached the
        // WebView before its URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        // lastLoadedUrl is null if nothing loaded, and Uri.parse then throws; webView!! fails the
        // test if the activity set up no web view.
        return Uri.parse(shadowOf(activity.webView!!.innerWebView).lastLoadedUrl)
    }

    @Test
    fun orderCatalogLoadsTheOrderList() {
        // Only the path is checked, so the test holds whatever host the page was served from.
        val page = loaded(OrderCatalogActivity::class.java, OrderCatalogActivity.OrderCatalogIntentFactory().createIntent(app))
        assertEquals("/shop/mypage/order_catalog", page.path)
    }

    @Test
    fun wishListLoadsTheWishes() {
        val page = loaded(WishListActivity::class.java, WishListActivity.WishListIntentFactory().createIntent(app))
        assertEquals("/shop/mypage/wishes", page.path)
    }

    @Test
    fun couponBoxLoadsTheCouponsOfItsTab() {
        // The tab string passed to the factory must reach the page as mainTab.
        val page = loaded(CouponBoxActivity::class.java, CouponBoxActivity.TabIntentFactory().createIntent(app, "download"))
        assertEquals("/shop/mypage/coupons", page.path)
        assertEquals("download", page.getQueryParameter("mainTab"))
    }

    @Test
    fun askListLoadsTheQuestionsOfTheGoods() {
        // The Int 3 must reach the page as the no query parameter "3".
        val page = loaded(AskListActivity::class.java, AskListActivity.NoQueryIntentFactory().createIntent(app, 3))
        assertEquals("/shop/goods/view/asks", page.path)
        assertEquals("3", page.getQueryParameter("no"))
    }

    @Test
    fun aReusedAskListLoadsTheQuestionsOfTheNewGoods() {
        // This factory takes a ready query string rather than a goods number.
        val controller = Robolectric.buildActivity(AskListActivity::class.java, AskListActivity.createIntent(app, "no=3"))
            .create().start().resume()
        // Pause, newIntent and resume replay a reuse of the running activity; only a page reloaded
        // from the second intent can show no=4.
        controller.pause().newIntent(AskListActivity.createIntent(app, "no=4")).resume()
        shadowOf(Looper.getMainLooper()).idle()
        val page = Uri.parse(shadowOf(controller.get().webView!!.innerWebView).lastLoadedUrl)
        assertEquals("4", page.getQueryParameter("no"))
    }

    @Test
    fun goodsNoticeLoadsTheNoticeOfTheGoods() {
        val page = loaded(GoodsNotifyActivity::class.java, GoodsNotifyActivity.createIntent(app, "goods_id=2"))
        assertEquals("/shop/goods/view/information-provision-notice", page.path)
        assertEquals("2", page.getQueryParameter("goods_id"))
    }

    @Test
    fun cartHandsItsSettleLinkToTheSettleScreen() {
        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.CartIntentFactory().createIntent(app))
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.webView!!.innerWebView
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        val settle = object : WebResourceRequest {
            // buildUpon keeps the loaded page's scheme, host and port and swaps only the path and
            // query, so the link points at the same site.
            override fun getUrl() = page.buildUpon().path("/shop/order/settle").query("cart_no=5").build()
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client took the link itself instead of letting the web view load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, settle))
        // nextStartedActivity removes and returns the latest intent started from this activity.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SettleActivity::class.java.name, next.component?.className)
    }

    /** Job F10.5: the order page's return to order/complete (after the payment) opens the order-complete screen with its query. */
    @Test
    fun theSettlePagesCompletionOpensTheCompleteScreen() {
        val activity = Robolectric.buildActivity(SettleActivity::class.java, SettleActivity.SettleIntentFactory().openTag(app, "cart_no=5"))
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.webView!!.innerWebView
        // The completion URL is the loaded page's origin with path /shop/order/complete and query
        // order_id=7.
        val done = Uri.parse(shadowOf(web).lastLoadedUrl).buildUpon().path("/shop/order/complete").query("order_id=7").build()
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap(done)))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CompleteActivity::class.java.name, next.component?.className)
        // The intercepted URL's raw query string is what the complete screen receives in its query
        // extra.
        assertEquals("order_id=7", next.getStringExtra("query"))
    }

    /** Job F10.5: a payment app's link on the order page (a PG's intent: link) is handed to that app, not loaded. */
    @Test
    fun aPaymentAppLinkOnTheSettlePageOpensThatApp() {
        val activity = Robolectric.buildActivity(SettleActivity::class.java, SettleActivity.SettleIntentFactory().openTag(app, "cart_no=5"))
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.webView!!.innerWebView
        // An intent: URI whose fragment carries the target scheme and package, in the form
        // Intent.parseUri reads.
        val isp = Uri.parse("intent://pay?tid=77#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap(isp)))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The fragment's scheme replaces intent, while host, path and query stay as they were.
        assertEquals("ispmobile://pay?tid=77", next.dataString)
    }

    /** Job F10.6: an order detail's return, exchange and tracking links each open their screen on that order's page. */
    @Test
    fun anOrdersReturnExchangeAndTrackingLinksOpenTheirScreens() {
        // A DONE order of user 1 with one 9000 item; the store assigns the id from which every
        // href and heading below is built.
        val order = server.store.insert("order", mapOf("user_id" to 1, "status" to "DONE", "total" to 9000,
            "items" to listOf(mapOf("goods_id" to 1, "quantity" to 1, "price" to 9000))))
        // A plain intent with the same query extra the complete screen received above.
        val view = Robolectric.buildActivity(OrderViewActivity::class.java, Intent(app, OrderViewActivity::class.java)
            .putExtra("query", "order_id=${order["id"]}")).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = view.webView!!.innerWebView
        val page = html(Uri.parse(shadowOf(web).lastLoadedUrl)).second
        for ((link, screen) in listOf("/shop/mypage/order_return" to OrderReturnActivity::class.java,
                "/shop/mypage/order_change" to OrderExchangeActivity::class.java, "/shop/order/delivery_tracking" to TrackingActivity::class.java)) {
            val href = "$link?order_id=${order["id"]}"
            // The href must appear relative and exact, with order_id as its only query.
            assertTrue(page.contains("href=\"$href\""))
            // The client is given the relative link made absolute with server.url.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap(Uri.parse(server.url + href))))
            val next = shadowOf(view).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
            // The recorded intent is used as it is, so the extras the client put on it reach the
            // new screen.
            val opened = Robolectric.buildActivity(screen, next).create().start().resume().get()
            shadowOf(Looper.getMainLooper()).idle()
            val loaded = Uri.parse(shadowOf(opened.webView!!.innerWebView).lastLoadedUrl)
            assertEquals(link, loaded.path)
            assertEquals("${order["id"]}", loaded.getQueryParameter("order_id"))
            // The screen's own URL is fetched again to check that the server answers it and shows
            // this order's number.
            val (code, body) = html(loaded)
            assertEquals(200, code)
            assertTrue(body.contains("주문 ${order["id"]}"))
        }
    }

    /** Job F10.9: the goods' Q&A page's write link opens the question form of that goods. */
    @Test
    fun theAskListsWriteLinkOpensTheQuestionFormOfTheGoods() {
        val list = Robolectric.buildActivity(AskListActivity::class.java, AskListActivity.NoQueryIntentFactory().createIntent(app, 3))
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = list.webView!!.innerWebView
        // Takes the first /shop/ask/edit link in the page; !! fails the test if there is none.
        val link = Regex("href=\"(/shop/ask/edit\\?[^\"]+)\"").find(html(Uri.parse(shadowOf(web).lastLoadedUrl)).second)!!.groupValues[1]
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap(Uri.parse(server.url + link))))
        val next = shadowOf(list).nextStartedActivity
        assertEquals(AskEditActivity::class.java.name, next.component?.className)
        val form = loaded(AskEditActivity::class.java, next)
        assertEquals("/shop/ask/edit", form.path)
        // The list's no=3 must reach the form as goodsIndex, and the served form must prefill
        // goods_id with 3.
        assertEquals("3", form.getQueryParameter("goodsIndex"))
        assertTrue(html(form).second.contains("name=\"goods_id\" value=\"3\""))
    }

    /** The HTML the stand-in serves for a page the web view was asked to load. */
    private fun html(page: Uri): Pair<Int, String> =
        OkHttpClient().newCall(Request.Builder().url(page.toString()).build()).execute().use { it.code to it.body!!.string() }

    /** A main-frame link tapped in the screen's web view. */
    private fun tap(link: Uri) = object : WebResourceRequest {
        // The link is returned unchanged, so callers make relative links absolute before calling
        // tap.
        override fun getUrl() = link
        // Every request from tap is a main-frame GET with a gesture, no redirect and no headers.
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Job F10.10: the goods tab's seller button (its query "no=" + the goods' partner) shows that seller, not the shop home. */
    @Test
    fun partnerInfoShowsTheSellerOfTheGoods() {
        // Goods 1's brand_id picks the brand whose id becomes the no query and whose name the
        // heading must show.
        val brand = server.store.byId("brand", server.store.byId("goods", 1)!!["brand_id"])!!
        val page = loaded(PartnerInfoActivity::class.java, PartnerInfoActivity.createIntent(app, "no=${brand["id"]}"))
        assertEquals("/shop/partner", page.path)

        val (code, body) = html(page)
        assertEquals(200, code)
        assertTrue(body.contains("<h1>판매자 정보 - ${brand["name"]}</h1>"))
    }

    /** Job F10.11: the delivery address form's address search: a found road address, chosen, goes back to the form with its zip code. */
    @Test
    fun postcodeSearchReturnsTheChosenAddress() {
        val activity = Robolectric.buildActivity(PostcodeSearchActivity::class.java, PostcodeSearchActivity.PostcodeSearchIntentFactory().openCart(app))
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.webView!!.innerWebView
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/shop/delivery", page.path)

        // Adds keyword to the loaded URL and fetches the results the server returns for it.
        val (_, found) = html(page.buildUpon().appendQueryParameter("keyword", "테헤란로").build())
        // Takes the action of the first post form right after the text 도로명; !! fails if there is
        // none.
        val road = Regex("도로명 <form method=\"post\" action=\"([^\"]+)\"").find(found)!!.groupValues[1]
        // The web view loads the chosen link and reports it loaded.
        shadowOf(web).webViewClient.onPageFinished(web, road)

        // onPageFinished with that URL alone must end the activity with RESULT_OK; the zip code
        // and address come from the server's result for this keyword.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("06164", shadowOf(activity).resultIntent.getStringExtra("recipientZipcode"))
        assertEquals("서울 강남구 테헤란로 521", shadowOf(activity).resultIntent.getStringExtra("recipientAddress"))
    }

    /** Job F10.8: a coupon's applicable-goods link in the coupon box opens the native screen, whose page lists the coupon's goods. */
    @Test
    fun aCouponBoxLinkShowsTheGoodsTheCouponAppliesTo() {
        // A null tab is accepted; the link below is read from whatever tab the box opens on.
        val box = Robolectric.buildActivity(CouponBoxActivity::class.java, CouponBoxActivity.TabIntentFactory().createIntent(app, null))
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = box.webView!!.innerWebView
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        // Its id is later used to look up the coupon in the store.
        val link = Regex("href=\"(/shop/coupon/applicable-goods\\?id=[^\"]+)\"").find(html(page).second)!!.groupValues[1]
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap(Uri.parse(server.url + link))))
        val next = shadowOf(box).nextStartedActivity
        assertEquals(CouponApplicableGoodsActivity::class.java.name, next.component?.className)

        // loaded gives the new screen's page URL, which is fetched and must answer 200.
        val (code, goods) = html(loaded(CouponApplicableGoodsActivity::class.java, next))
        assertEquals(200, code)
        val coupon = server.store.byId("coupon", Uri.parse(link).getQueryParameter("id"))!!
        assertTrue(goods.contains("<h1>${coupon["name"]} 적용 상품</h1>"))
        // goods_ids is read as a list, and the name of its first goods must appear on the page.
        assertTrue(goods.contains(server.store.byId("goods", (coupon["goods_ids"] as List<*>).first())!!["name"] as String))
    }

    /** Job F10.6: an order of the order list opens its detail screen, whose cancel link opens the cancel screen of that order. */
    @Test
    fun anOrdersCancelLinkOpensTheCancelPageOfThatOrder() {
        val order = server.store.insert("order", mapOf("user_id" to 1, "status" to "PAID", "total" to 9000,
            "items" to listOf(mapOf("goods_id" to 1, "quantity" to 1, "price" to 9000))))
        // screen is reassigned on each hop, catalog to detail to cancel, so it is typed as the
        // shared base class.
        var screen: ShoppingWebBaseActivity = Robolectric.buildActivity(OrderCatalogActivity::class.java,
            OrderCatalogActivity.OrderCatalogIntentFactory().createIntent(app)).create().start().resume().get()
        // Each pass checks that the current page links to the next path, taps it, and builds the
        // activity that was started.
        for (link in listOf("/shop/mypage/order_view", "/shop/mypage/order_cancel")) {
            shadowOf(Looper.getMainLooper()).idle()
            val web = screen.webView!!.innerWebView
            val href = "$link?order_id=${order["id"]}"
            assertTrue(html(Uri.parse(shadowOf(web).lastLoadedUrl)).second.contains("href=\"$href\""))
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap(Uri.parse(server.url + href))))
            val next = shadowOf(screen).nextStartedActivity
            // The class is looked up by name and cast unchecked; a class outside
            // ShoppingWebBaseActivity fails with ClassCastException when assigned to screen.
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<ShoppingWebBaseActivity>, next).create().start().resume().get()
        }
        // Lets the last screen's load run before its URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OrderCancelActivity::class.java, screen.javaClass)
        val (code, cancel) = html(Uri.parse(shadowOf(screen.webView!!.innerWebView).lastLoadedUrl))
        assertEquals(200, code)
        // The order's number and the status text for PAID must both appear.
        assertTrue(cancel.contains("<p>주문 ${order["id"]}: 결제 완료</p>"))
    }

    companion object {
        /**
         * Set once in startBackend before any test and read by all of them.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Sends the Facebook SDK's requests to localhost for the whole class run.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Stops the server after the last test of the class.
            server.shutdown()
        }
    }
}
