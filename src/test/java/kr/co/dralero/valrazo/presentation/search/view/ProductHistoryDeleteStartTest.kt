/*
 * Tests the recently viewed products screen against a local backend. Each test stores a signed-in
 * user with id 1 and seeds history rows in the server store. The first test deletes one picked
 * product through the view model and checks the server rows left behind. The second finds the
 * screen's list and taps a row, then checks the detail screen it starts. After each test,
 * outstanding HTTP calls are awaited and the user is cleared.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.search.ProductHistoryFragment
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel5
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
 * Recently viewed products: deleting the picked products removes only those from the user's history on the server
 * (the stand-in once removed the whole history), and the others stay listed; a tapped product opens its detail.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductHistoryDeleteStartTest {

    /**
     * HTTP calls are awaited first, so a request still in flight is not cut off by the signed-out
     * state.
     */
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    /**
     * Waits at most 10s in 20ms steps, idling the main looper each time so results posted from io
     * threads are delivered.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun deletingPickedProductsKeepsTheOthers() {
        val app = RuntimeEnvironment.getApplication()
        // The profile's id "1" matches the user_id 1 of the seeded history rows.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        // Three history rows for user 1, with products 1, 2 and 3.
        listOf(1, 2, 3).forEach { server.store.insert("product_history", mapOf("user_id" to 1, "product_id" to it)) }
        val intent = ProductHistoryActivity.HistoryIntentCreator().openReport(app, null, null)
        val activity = Robolectric.buildActivity(ProductHistoryActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductHistoryFragment>().single()
        val viewModel = ViewModelProvider(fragment)[SearchViewModel5::class.java]
        // The delete must start only after all three products have loaded.
        idleUntil { viewModel.results.value?.size == 3 }
        // The delete call takes encrypted ids, so the encrypted id of product 2 is looked up from
        // the loaded list.
        val picked = viewModel.results.value!!.first { it.productId == 2 }.encryptedProductId

        // What the delete bar's "delete selection" confirms.
        val result = viewModel.loadGoodsPairs(listOf(picked))
        // An empty observer keeps the result LiveData active until it holds a value.
        result.observeForever { }
        idleUntil { result.value != null }

        assertTrue(result.value!!.isSuccess)
        // Only product 2's row is gone, leaving 1 and 3; the list is sorted so the store's row
        // order does not matter.
        assertEquals(listOf(1, 3), server.store.all("product_history").filter { it.int("user_id") == 1 }.map { it.int("product_id") }.sorted())
    }

    @Test
    fun aPickedProductOpensItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        // One row for product 4, so the list's first row is that product.
        server.store.insert("product_history", mapOf("user_id" to 1, "product_id" to 4))
        val intent = ProductHistoryActivity.HistoryIntentCreator().openReport(app, null, null)
        val activity = Robolectric.buildActivity(ProductHistoryActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductHistoryFragment>().single()
        // Walks the fragment's views level by level: each level is the children of the one before,
        // and the walk stops at an empty level. The first ListView found is the shallowest one.
        val list = checkNotNull(fragment.view).let { v -> generateSequence(listOf(v)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } } }
            .flatten().filterIsInstance<android.widget.ListView>().first()
        // The adapter may be null or empty until the history arrives, so both cases read as a
        // count of 0.
        idleUntil { (list.adapter?.count ?: 0) > 0 }
        val product = list.adapter.getItem(0) as app.product4.ProductCardEntity

        // A row tapped with no selection request (the screen opened from my page or the search home).
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // The tap only records the intent; its target class and extra are checked instead of a
        // running detail screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, next.component?.className)
        // The detail screen receives the tapped row's encrypted id under the
        // "encrypted_product_id" extra.
        assertEquals(product.encryptedProductId, next.getStringExtra("encrypted_product_id"))
    }

    /**
     * One backend serves both tests; its store keeps rows across them, so the second test's list
     * may also hold rows from the first.
     */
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
