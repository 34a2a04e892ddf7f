package kr.co.dralero.valrazo.presentation.productdetail.view.goods

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.shopping.web.GoodsNotifyActivity
import kr.co.dralero.valrazo.presentation.shopping.web.GoodsReturnGuideActivity
import kr.co.dralero.valrazo.presentation.shopping.web.PartnerInfoActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.shopping.goodsask.GoodsAskViewHolder

/**
 * The product detail goods tab, added to the product screen (app graph, backend stand-in): once the
 * product is loaded, the tab loads that product's goods and its list shows the goods' inquiry row.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductDetailTabGoodsFragmentStartTest {

    @Test
    fun theTabShowsTheGoodsOfTheLoadedProduct() {
        // The tab sizes the goods images by the screen's real width (Context.display): Robolectric gives
        // an activity a display-bound context, as Android does, only when asked to.
        val createActivityContexts = System.getProperty(CREATE_ACTIVITY_CONTEXTS)
        System.setProperty(CREATE_ACTIVITY_CONTEXTS, "true")
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = ProductDetailTabGoodsFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "goods")
            .commitNow()
        assertSame(fragment.binding.root, fragment.view)
        val adapter = fragment.binding.recyclerView.adapter as GoodsAdapter

        // The product, then its goods, are fetched off the main thread: idle until the row arrived.
        var waited = 0
        while (adapter.currentList.none { it is RecommendItem.GoodsAsk } && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        // Product 1 is sold as goods 1 in the stand-in's data.
        val ask = adapter.currentList.filterIsInstance<RecommendItem.GoodsAsk>().single()
        assertEquals("no=1", ask.data.askListQuery)
        // The number in the inquiry title (상품 문의 (%s)) is the plain number the use case hands it (it read "no=1").
        assertEquals("1", ask.data.goodsAskCnt)
        controller.stop().destroy()
        if (createActivityContexts == null) System.clearProperty(CREATE_ACTIVITY_CONTEXTS)
        else System.setProperty(CREATE_ACTIVITY_CONTEXTS, createActivityContexts)
    }

    @Test
    fun theTabEndsWithTheSellersBusinessInformation() {
        val createActivityContexts = System.getProperty(CREATE_ACTIVITY_CONTEXTS)
        System.setProperty(CREATE_ACTIVITY_CONTEXTS, "true")
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = ProductDetailTabGoodsFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "goods")
            .commitNow()
        val adapter = fragment.binding.recyclerView.adapter as GoodsAdapter

        // With the goods the tab asks the seller's business information (GET license, shop_info); a failed
        // answer would show the app's built-in default instead.
        var waited = 0
        while (adapter.currentList.none { it is RecommendItem.BusinessInformation } && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        val info = adapter.currentList.last() as RecommendItem.BusinessInformation
        assertEquals("(주)예시상점", info.data.businessName)
        controller.stop().destroy()
        if (createActivityContexts == null) System.clearProperty(CREATE_ACTIVITY_CONTEXTS)
        else System.setProperty(CREATE_ACTIVITY_CONTEXTS, createActivityContexts)
    }

    // F8.2: the goods row's notice, return-policy and seller buttons open those pages for goods 1 (seller: brand 1).
    @Test
    fun theGoodsRowsButtonsOpenItsNoticeReturnPolicyAndSellerPages() {
        val createActivityContexts = System.getProperty(CREATE_ACTIVITY_CONTEXTS)
        System.setProperty(CREATE_ACTIVITY_CONTEXTS, "true")
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, ProductDetailActivity.DefaultIntentFactory().openIdList(app, 1, null, null, false)).create().start()
        val fragment = ProductDetailTabGoodsFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "goods").commitNow()
        val adapter = fragment.binding.recyclerView.adapter as GoodsAdapter
        var waited = 0
        while (adapter.currentList.none { it is RecommendItem.GoodsAsk } && waited++ < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val position = adapter.currentList.indexOfFirst { it is RecommendItem.GoodsAsk }
        val row = adapter.createViewHolder(fragment.binding.recyclerView, adapter.getItemViewType(position)) as GoodsAskViewHolder
        adapter.bindViewHolder(row, position)

        val opened = listOf(row.binding.btnNotify, row.binding.btnPolicy, row.binding.btnPartnerInfo).map {
            it.performClick()
            shadowOf(app).nextStartedActivity.let { started -> started.component!!.className to started.getStringExtra("query") }
        }
        assertEquals(listOf(GoodsNotifyActivity::class.java, GoodsReturnGuideActivity::class.java, PartnerInfoActivity::class.java).map { it.name to "no=1" }, opened)
        controller.stop().destroy()
        if (createActivityContexts == null) System.clearProperty(CREATE_ACTIVITY_CONTEXTS)
        else System.setProperty(CREATE_ACTIVITY_CONTEXTS, createActivityContexts)
    }

    companion object {
        private const val CREATE_ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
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
