package kr.co.dralero.valrazo.presentation.shopping.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import databinding.AnswerItem
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.KEY_RESERVED_MAIN_TAB_POSITION
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteBrandActivity
import kr.co.dralero.valrazo.presentation.shopping.web.CartActivity
import kr.co.dralero.valrazo.presentation.shopping.web.OrderCatalogActivity
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel2
import order.GoodsOrderType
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Native shopping screens opened by their intent factories in the app's own graph, with the backend
 * stand-in. Created (and started where the screen observes), not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ShoppingStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The texts of the shown text views under [view]. */
    private fun shownTexts(view: View): List<String> = if (!view.isShown) emptyList()
        else listOfNotNull((view as? TextView)?.text?.toString()) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownTexts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Job F10.2 as valrazo.link://shopping?category=001&order=cheap opens it (its link policy's factory), shown: the shop's
     * category tab (한정특가, the discounted goods; a tab of one category draws no grid), the sort bar with the asked order,
     * and the tab's goods, cheapest first; the sort sheet's 판매순 then lists them best sold first, its 추천순 newest goods first.
     */
    @Test
    fun theGoodsListShowsItsCategoryTabTheAskedSortAndTheGoods() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ShoppingActivity.IntentFactory().openChat(app, "001", GoodsOrderType.CHEAP.extraValue)
        val controller = Robolectric.buildActivity(ShoppingActivity::class.java, intent).setup()
        val activity = controller.get()
        val goods = ViewModelProvider(activity)[ShoppingViewModel2::class.java].goods
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (activity.binding.goodsView.childCount > 1) break
            Thread.sleep(20)
        }
        val shown = shownTexts(activity.binding.root)

        assertTrue(activity.binding.appbarCategorySort.height > 0)
        assertTrue(shown.containsAll(listOf("한정특가", GoodsOrderType.CHEAP.displayName)))
        val prices = goods.value.orEmpty().map { it.discountPrice }
        assertTrue(prices.size > 1 && prices == prices.sorted())
        assertTrue(goods.value!!.take(2).all { g -> shown.any { it.endsWith(g.goodsName) } })

        val tab = server.store.all("goods").filter { it.int("discount_rate") > 0 && it.int("stock") > 0 }
        for ((order, expected) in listOf(GoodsOrderType.HIGH to tab.sortedByDescending { it.int("sales_count") }, GoodsOrderType.RECOMMEND to tab.reversed())) {
            // what the sort sheet hands the screen
            activity.onSortOptionSelected(order.displayName)
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (!goods.value.isNullOrEmpty()) break
                Thread.sleep(20)
            }
            val ids = goods.value!!.map { it.goodsId }
            assertEquals(expected.map { it.int("id") }.take(ids.size), ids)
        }
        controller.pause().stop().destroy()
    }

    /** Job F10.5 from the goods list: the toolbar's cart button opens the cart (its factory is injected into the toolbar view). */
    @Test
    fun theToolbarCartButtonOpensTheCart() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ShoppingActivity.IntentFactory().openChat(app, null, GoodsOrderType.HIGH.extraValue)
        val activity = Robolectric.buildActivity(ShoppingActivity::class.java, intent).create().start().get()
        val toolbar = activity.findViewById<CustomToolbarWrapper>(R.id.toolbar_wrapper)!!

        toolbar.getButtonView(CustomToolbarWrapper.ToolbarButton.CART)!!.performClick()

        assertEquals(CartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Job F10.11: the signed-in user's saved address fills the form; a name typed into it is the one saved. */
    @Test
    fun theAddressFormShowsTheSavedAddress() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = DeliveryAddressEditActivity.IntentFactory().createIntent(app, null)
        // Started (the form watches the view model's LiveData), not shown.
        val activity = Robolectric.buildActivity(DeliveryAddressEditActivity::class.java, intent).create().start().get()
        val viewModel = ViewModelProvider(activity)[ShippingInfoViewModel::class.java]
        idleUntil { viewModel.getZipcode().value != null }
        val binding = DataBindingUtil.getBinding<AnswerItem>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        binding.executePendingBindings()
        val form = binding.addressForm.root as ViewGroup

        assertEquals(listOf("010", "1234", "5000"), viewModel.getPhoneParts().value)
        assertEquals("01123", ((form.getChildAt(2) as ViewGroup).getChildAt(0) as TextView).text.toString())
        (form.getChildAt(0) as EditText).setText("김수분")
        assertEquals("김수분", viewModel.getRecipientName().value)
    }

    /**
     * Job F10.12: my shopping fetches the signed-in user's summary when it starts (the counts are drawn by
     * Compose, which a created-not-shown screen does not compose: the screen's state is checked).
     */
    @Test
    fun myShoppingFetchesTheUsersPointsOnStart() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = MyShoppingActivity.IntentFactory().createIntent(app)
        val activity = Robolectric.buildActivity(MyShoppingActivity::class.java, intent).create().start().get()
        val state = ViewModelProvider(activity)[MyShoppingViewModel::class.java].uiState
        idleUntil { !state.value.isLoading }

        assertEquals(1200, state.value.myPoint)
    }

    /** Job F10.12: shown, my shopping's 주문/배송 opens the order list and its 관심 브랜드 the favourite brands. */
    @Test
    fun myShoppingsEntriesOpenTheirLists() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(MyShoppingActivity::class.java, MyShoppingActivity.IntentFactory().createIntent(app)).setup()
        val compose = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        fun entry(label: String) = nodes((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == label } }
        idleUntil { entry("관심 브랜드") != null }

        for ((label, screen) in listOf("주문/배송" to OrderCatalogActivity::class.java, "관심 브랜드" to FavoriteBrandActivity::class.java)) {
            checkNotNull(entry(label)!!.config[SemanticsActions.OnClick].action).invoke()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
        }
        controller.pause().stop().destroy()
    }

    /** Job F10.1 shown: the main screen's shopping tab draws each of the server's tabs once, its highlight text above its title. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theShoppingTabDrawsEachTabsTitleOnceUnderItsHighlight() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ShadowChoreographer.setPaused(true)
        try {
            val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.SHOPPING.position)
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            val tab = controller.get().supportFragmentManager.fragments.single { !it.isHidden } as BottomShoppingFragment
            val tabs = ViewModelProvider(tab)[ShoppingViewModel::class.java].tabs
            val layout = tab.requireView().findViewById<TabLayout>(R.id.tab_shopping)!!
            fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
            fun drawn(i: Int) = ((layout.getTabAt(i)!!.customView as ViewGroup).getChildAt(0) as ViewRootForTest)
                .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
                .let(::nodes).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") }.filter { it.isNotBlank() }
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (!tabs.value.isNullOrEmpty() && layout.tabCount == tabs.value!!.size) break
                Thread.sleep(20)
            }

            assertTrue(tabs.value!!.isNotEmpty())
            assertEquals(tabs.value!!.map { listOf(it.highlightText, it.title).filter(String::isNotBlank) }, (0 until layout.tabCount).map(::drawn))
            controller.pause().stop().destroy()
        } finally {
            ShadowChoreographer.setPaused(false)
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
