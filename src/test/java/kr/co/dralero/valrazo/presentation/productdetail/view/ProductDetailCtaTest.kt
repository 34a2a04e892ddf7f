package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.model.ProductDetail
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsCTAViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.shopping.web.SettleActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The product screen's CTA (compose_cta) as its buttons call it: each button asks GoodsCTAViewModel
 * (the request* calls ProductDetailCtaKt makes), and the screen carries the request out against the
 * backend stand-in. Product 1 (goods 1), user 1 signed in; the screen is started (its requests are
 * observed with its lifecycle), not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductDetailCtaTest {

    private lateinit var controller: ActivityController<ProductDetailActivity>

    @Before
    fun signIn() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        if (::controller.isInitialized) controller.stop().destroy()
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun open(intent: Intent = ProductDetailActivity.DefaultIntentFactory()
        .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)): Pair<GoodsCTAViewModel, ProductDetail> {
        controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val provider = ViewModelProvider(controller.get())
        val detailViewModel = provider[ProductDetailViewModel::class.java]
        waitUntil { detailViewModel.productDetail.value != null }
        return provider[GoodsCTAViewModel::class.java] to detailViewModel.productDetail.value!!
    }

    private fun waitUntil(condition: () -> Boolean) {
        var waited = 0
        while (!condition() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
    }

    private fun itemsOf(table: String, goodsId: Int) =
        server.store.all(table).count { it.int("user_id") == 1 && it.int("goods_id") == goodsId }

    /** Goods 29 (a set of products 1 and 25) as the shop opens it: the added sheet recommends products like the goods'. */
    @Test
    fun theCartButtonPutsTheGoodsInTheCartAndOpensTheAddedSheet() {
        val (cta, detail) = open(ProductDetailActivity.DefaultIntentFactory().openTypedList(RuntimeEnvironment.getApplication(), 29, null, null, false))
        val goods = detail.goods!!
        val before = itemsOf("cart_item", goods.id)

        // ProductDetailCtaKt's cart button
        cta.requestProductAdd(goods, detail.product)
        waitUntil { cta.cartSheet.isVisible && cta.uiState.recommendations.isNotEmpty() }

        assertTrue(cta.cartSheet.isVisible)
        assertTrue(cta.uiState.isAddCartSuccess)
        assertEquals(before + 1, itemsOf("cart_item", goods.id))
        assertTrue(cta.uiState.recommendationTitle.contains(goods.name))
    }

    @Test
    fun thePurchaseButtonOpensTheQuantitySheetThenBuysFromIt() {
        val (cta, detail) = open()
        val goods = detail.goods!!
        val before = itemsOf("temp_cart_item", goods.id)

        // the bar's purchase button: the quantity sheet opens with the least purchasable quantity
        cta.requestOptionSheet(goods)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cta.optionSheet.isVisible)
        assertEquals(maxOf(goods.minPurchaseCount, 1), cta.quantity.value)
        assertEquals(before, itemsOf("temp_cart_item", goods.id))

        // the sheet's purchase button: the goods goes to the temporary cart and the order page opens for it alone
        val other = server.store.insert("cart_item", mapOf("user_id" to 1, "goods_id" to 3, "quantity" to 1))
        cta.requestOptionSheet(goods)
        waitUntil { !cta.optionSheet.isVisible }

        assertEquals(before + 1, itemsOf("temp_cart_item", goods.id))
        val settle = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SettleActivity::class.java.name, settle.component!!.className)
        val page = OkHttpClient().newCall(Request.Builder().url("${server.webUrl}/order/settle?${settle.getStringExtra("query")}").build())
            .execute().use { it.body!!.string() }
        assertTrue(page.contains(goods.name) && !page.contains(server.store.byId("goods", other["goods_id"])!!["name"].toString()))
    }

    @Test
    fun theQuantityStepperStaysWithinThePurchaseBounds() {
        val (cta, detail) = open()
        val goods = detail.goods!!
        val upper = minOf(goods.maxPurchaseCount, goods.availableStockCount)
        cta.requestOptionSheet(goods)
        shadowOf(Looper.getMainLooper()).idle()
        val start = cta.quantity.value!!

        // the stepper's plus and minus ask for one more / one less than the shown quantity
        cta.requestAmountChange(goods, start + 1)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = if (start + 1 <= upper) start + 1 else start
        assertEquals(shown, cta.quantity.value)

        // past the purchase limit / stock, or below the minimum: the quantity stays
        cta.requestAmountChange(goods, upper + 1)
        cta.requestAmountChange(goods, goods.minPurchaseCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, cta.quantity.value)
    }

    @Test
    fun theWishButtonAddsTheWishThenRemovesIt() {
        val (cta, detail) = open()
        val goods = detail.goods!!
        assertEquals(0, itemsOf("wish", goods.id))

        // ProductDetailCtaKt's wish button, twice
        cta.requestCartAdd(goods, detail.product)
        waitUntil { (cta.cartCount.value ?: 0) != 0 }
        assertEquals(1, itemsOf("wish", goods.id))

        cta.requestCartAdd(goods, detail.product)
        waitUntil { cta.cartCount.value == 0 }
        assertEquals(0, cta.cartCount.value)
        assertEquals(0, itemsOf("wish", goods.id))
    }

    /**
     * Job F10.13: product 27 (its goods sold out) is sold by the partner shop its affiliate link names; the shown
     * CTA's affiliate button opens that link. Robolectric gives the shown screen a display (its goods tab reads it)
     * only with real activity contexts.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theAffiliateButtonOpensTheProductsPartnerLink() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 27, null, null, false)
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        ShadowChoreographer.setPaused(true)
        val shown = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
        try {
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
            fun button() = roots.toList().flatMap { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "구매하러 가기" } == true }
            waitUntil { button() != null }
            generateSequence(button()!!) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(shown.get()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, next.action)
            assertEquals("https://link.coupang.com/a/AFFILIATE_ID", next.dataString)
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            shown.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowChoreographer.setPaused(false)
            System.clearProperty("robolectric.createActivityContexts")
        }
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
