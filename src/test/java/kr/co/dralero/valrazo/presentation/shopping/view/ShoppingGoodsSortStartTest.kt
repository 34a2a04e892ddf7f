/*
 * Starts ShoppingActivity in the app's own graph under AppStartTestRunner, with one BackendServer
 * shared by the whole class and a user signed in through the local database. The tests drive the
 * goods list in three ways: a sort option reloads the goods in that order, a tapped row opens
 * ProductDetailActivity with its goods id, and a picked category and attribute narrow the goods.
 * Answers arrive from other threads, so each test polls the main looper until the view model's
 * LiveData fills. The companion starts the server once; after each test the pending HTTP calls are
 * awaited before the user is cleared.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import app.bridge.CategoryFilter
import backend.BackendServer
import backend.asList
import backend.int
import backend.ints
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.shopping.adapter.GoodsAdapter
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductAttributesViewModel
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

/**
 * Job F10.2's sort action: the option picked in the goods list's sort sheet reloads the goods in that
 * order (created and started, not shown: the sheet's listener hands the option's name to the screen).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ShoppingGoodsSortStartTest {

    /**
     * A getter, so the application is read afresh on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * awaitHttpCalls runs before the stored user is cleared, so the next test starts signed out.
     */
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun theLowestPriceOptionListsTheCheapestGoodsFirst() {
        // Stores user "1" with token "token-1", so the screen acts as signed in.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The "all goods" category of the shop.
        val intent = ShoppingActivity.IntentFactory().openChat(app, "-1", null)
        // Only created and started; ViewModelProvider on the activity returns the same
        // ShoppingViewModel2 instance the screen uses.
        val controller = Robolectric.buildActivity(ShoppingActivity::class.java, intent).create().start()
        val goods = ViewModelProvider(controller.get())[ShoppingViewModel2::class.java].goods

        // Passes the option's display name, as the sort sheet's listener does.
        controller.get().onSortOptionSelected(GoodsOrderType.CHEAP.displayName)
        // Each round idles the main looper; return@repeat only ends that round, so once goods is
        // non-empty the remaining rounds idle without sleeping.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!goods.value.isNullOrEmpty()) return@repeat
            Thread.sleep(50)
        }

        // The non-empty check keeps an empty list from passing the sorted comparison.
        val prices = goods.value.orEmpty().map { it.discountPrice }
        assertTrue(prices.isNotEmpty())
        assertEquals(prices.sorted(), prices)
        controller.stop().destroy()
    }

    /** F10.2: a goods of the list, tapped, opens its goods page. */
    @Test
    fun aTappedGoodsOpensItsGoodsPage() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(ShoppingActivity::class.java, ShoppingActivity.IntentFactory().openChat(app, "-1", null)).create().start()
        val list = controller.get().binding.goodsView
        controller.get().onSortOptionSelected(GoodsOrderType.HIGH.displayName)
        // Rounds with no items yet idle the looper and sleep 50 ms; rounds after items appear do
        // nothing.
        repeat(300) { if ((list.adapter?.itemCount ?: 0) == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val adapter = list.adapter as GoodsAdapter
        // The row is created and bound by hand because the activity is only created and started,
        // not laid out on screen.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }

        row.itemView.performClick()
        // nextStartedActivity takes the intent the click started; checkNotNull fails if nothing
        // was started.
        val page = checkNotNull(shadowOf(controller.get()).nextStartedActivity)
        assertEquals(ProductDetailActivity::class.java.name, page.component?.className)
        // The goods_id extra must equal the first row's goodsId; -1 is only the default used when
        // the extra is missing.
        assertEquals(adapter.getItem(0).goodsId, page.getIntExtra("goods_id", -1))
        controller.stop().destroy()
    }

    /** F10.2's attribute filter: a category picked in the filter bar lists its attributes, and a picked one narrows its goods. */
    @Test
    fun aPickedAttributeListsTheCategorysGoodsOfThatSkinType() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(ShoppingActivity::class.java, ShoppingActivity.IntentFactory().openChat(app, "-1", null)).create().start()
        // Both view models come from the activity's store, the same instances the filter bar and
        // the list use.
        val shopping = ViewModelProvider(controller.get())[ShoppingViewModel2::class.java]
        val attributes = ViewModelProvider(controller.get())[ProductAttributesViewModel::class.java].attributes
        // Each of up to 300 rounds idles and sleeps 50 ms while done() is false, and does nothing
        // once it is true.
        fun idleUntil(done: () -> Boolean) = repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // The shop's first category tab is selected as its categories arrive, and lists its goods.
        idleUntil { !shopping.goods.value.isNullOrEmpty() }
        // first throws if the store has no category named "크림".
        val cream = server.store.all("category").first { it.text("name") == "크림" }
        // Built from the stored category's id and path, with no sub-items, as the filter bar's
        // selection.
        controller.get().onThirdCategorySelected(CategoryFilter(cream.int("id"), server.store.categoryPath(cream), "크림", emptyList()))
        // More than one attribute means skin types have arrived beyond "전체".
        idleUntil { attributes.value.size > 1 && !shopping.goods.value.isNullOrEmpty() }

        // "전체" (everything) first, then the skin types of the category's products, by name.
        assertEquals(listOf("전체", "복합성", "건성", "중성", "민감성"), attributes.value.map { it.name })
        // Index 1 is "복합성", the first skin type after "전체".
        shopping.setSelectedAttribute(attributes.value[1])
        shopping.fetchNextPage()
        idleUntil { !shopping.goods.value.isNullOrEmpty() }

        // Expected goods are those in the category that have any product listing "combination"
        // among its skin types; the !! on byId fails if a goods names an unknown product.
        val expected = server.store.all("goods").filter { g -> g.text("category_code") == cream.text("code") &&
            g.ints("product_ids").any { "combination" in server.store.byId("product", it)!!["skin_types"].asList() } }
        // Ids are compared after sorting, so only membership is checked, not order.
        assertEquals(expected.map { it.int("id") }.sorted(), shopping.goods.value.orEmpty().map { it.goodsId }.sorted())
        controller.stop().destroy()
    }

    companion object {
        /**
         * One server for all tests of the class, started before the first and shut down after the
         * last.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost while the app runs in these tests.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
