package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
        shadowOf(Looper.getMainLooper()).idle()
        return Uri.parse(shadowOf(activity.webView!!.innerWebView).lastLoadedUrl)
    }

    @Test
    fun orderCatalogLoadsTheOrderList() {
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
        val page = loaded(CouponBoxActivity::class.java, CouponBoxActivity.TabIntentFactory().createIntent(app, "download"))
        assertEquals("/shop/mypage/coupons", page.path)
        assertEquals("download", page.getQueryParameter("mainTab"))
    }

    @Test
    fun askListLoadsTheQuestionsOfTheGoods() {
        val page = loaded(AskListActivity::class.java, AskListActivity.NoQueryIntentFactory().createIntent(app, 3))
        assertEquals("/shop/goods/view/asks", page.path)
        assertEquals("3", page.getQueryParameter("no"))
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
            override fun getUrl() = page.buildUpon().path("/shop/order/settle").query("cart_no=5").build()
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, settle))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SettleActivity::class.java.name, next.component?.className)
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
