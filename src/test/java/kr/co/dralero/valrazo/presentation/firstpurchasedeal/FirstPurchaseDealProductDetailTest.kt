package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import backend.int
import backend.ints
import backend.text
import com.facebook.FacebookSdk
import deal.domain.DealUiState
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.AfterClass
import androidx.compose.ui.ExperimentalComposeUiApi
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import app.user2.UserProfile
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The deal's three fragments sit in the product screen's layout and share its FirstPurchaseDealViewModel,
 * which the screen feeds with the loaded product and the user's eligibility (app graph, backend stand-in).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FirstPurchaseDealProductDetailTest {

    @Test
    fun theProductScreenHostsTheDealFragmentsAndFeedsTheirViewModel() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started (the screen hands the product over while STARTED), not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.fragment_first_deal_eligible) is FirstPurchaseDealGoodsDetailEntranceFragment)
        assertTrue(fragments.findFragmentById(R.id.fragment_first_deal_goods_guide) is FirstPurchaseDealGoodsGuideFragment)
        assertTrue(fragments.findFragmentById(R.id.fragment_first_deal_other_goods_list) is FirstPurchaseDealOtherGoodsListFragment)

        val provider = ViewModelProvider(activity)
        val productViewModel = provider[ProductDetailViewModel::class.java]
        val dealViewModel = provider[FirstPurchaseDealViewModel::class.java]
        // The product and the eligibility are fetched off the main thread: idle until both arrived.
        var waited = 0
        while ((dealViewModel.productDetailState.value == null || dealViewModel.eventState.value == DealUiState.Empty) && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        assertNotNull(productViewModel.productDetail.value)
        assertEquals(productViewModel.productDetail.value, dealViewModel.productDetailState.value)
        // A user without orders is a target: the stand-in's condition (15,000) and event come back.
        assertEquals(15000, dealViewModel.purchaseState.value.purchaseCondition?.minPurchasePrice)
        assertTrue(dealViewModel.eventState.value is DealUiState.Success)
        controller.stop().destroy()
    }

    /**
     * Job F10.4: the eligible user's first-purchase banner (its Compose entry) opens the deal page it announces.
     * Shown, the goods tab sizes its images by Context.display once the product is loaded: Robolectric gives an
     * activity a display-bound context, as Android does, only when asked to (else the application's, which throws).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theBannerOpensTheFirstPurchaseDealPage() {
        System.setProperty(CREATE_ACTIVITY_CONTEXTS, "true")
        // Shown, the screen also builds its review tab, which reads the signed-in user (one without orders: a target).
        val users = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
        users.setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
        val productViewModel = ViewModelProvider(controller.get())[ProductDetailViewModel::class.java]
        try {
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
            fun banner() = roots.toList().flatMap { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "첫 구매 특가" } == true }
            var waited = 0
            // The loaded product also reaches the goods tab (its image position): wait for both.
            while ((banner() == null || productViewModel.imagePosition.value == null) && waited++ < 300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            generateSequence(banner()!!) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(controller.get()).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(DealEventActivity::class.java.name, next.component?.className)
            // the deal it opens is the one the banner announces: its title, and its goods' deepest discount the one it names
            val deal = server.store.byId("deal", next.getIntExtra("id", 0))!!
            val event = server.store.conf("target-sale-event")
            assertEquals(event["main_description"], deal["title"])
            assertTrue(event.text("sub_description").endsWith("최대 ${deal.ints("goods_ids").maxOf { server.store.byId("goods", it)!!.int("discount_rate") }}% 할인"))
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowChoreographer.setPaused(false)
            start.awaitHttpCalls()
            users.clearUser()
            System.clearProperty(CREATE_ACTIVITY_CONTEXTS)
        }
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
