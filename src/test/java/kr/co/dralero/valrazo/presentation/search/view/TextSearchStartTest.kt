/*
 * Robolectric tests for the product tab of TextSearchResultActivity. Each one drives the screen
 * against a BackendServer shared by the class and compares what TextSearchViewModel, held in
 * TextSearchResultFragment's scope, ends up with against the server's product store. Answers
 * arrive on other threads and are posted back, so every test polls: it runs queued main-looper
 * work, checks a condition and sleeps briefly. The tests cover the query and total count header,
 * re-sorting by review count, a preset category, appending the next page on scroll, and picking a
 * category from the Compose sheet. Compose content is read from its unmerged semantics tree after
 * a draw or a forced measure and layout.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dto3.SearchTab
import app.entrance.Order
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchFilterViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.TextSearchViewModel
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * A text search opened on the product tab: the result screen hosts TextSearchResultFragment, and its product tab
 * (placed under it as the pager places it; the pager itself creates pages only in a window) sends the query to the
 * backend stand-in and shows its matches with their total in the count header.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TextSearchStartTest {

    @Test
    fun theQueryReachesTheProductTab() {
        val query = "토너"
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), query, null, null, SearchTab.PRODUCT.id, 0)
        // Created and started (the result fragment's view is made on start), not made visible.
        val activity = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).create().start().get()
        // Runs the work start posted to the main looper, so the result fragment exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val resultFragment = activity.supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        // The query from the intent must reach the result fragment unchanged.
        assertEquals(query, resultFragment.searchQuery)

        // Created by hand with the default order and placed in the result fragment's child
        // manager, as the pager would place it. commitNow attaches it at once.
        val productTab = TextSearchResultProductFragment.newInstance(query, null, Order.defaultOrder.id, 0)
        resultFragment.childFragmentManager.beginTransaction().add(productTab, "product").commitNow()
        // Read from the result fragment's store, where the tab's search result is checked.
        val viewModel = ViewModelProvider(resultFragment)[TextSearchViewModel::class.java]

        // The stand-in answers on the io thread; the result is posted to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s of wall time in 20 ms steps, idling the main looper each time so the
        // posted result is delivered.
        while (viewModel.searchResult.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Expected names are the store products containing the query. Both sides are sorted, so
        // only which products appear is compared, not their order.
        val expected = server.store.all("product").map { it["name"].toString() }.filter { it.contains(query) }
        val products = viewModel.searchResult.value!!.products
        assertEquals(expected.sorted(), products.map { it.name }.sorted())

        // The header is created and bound by hand on a throwaway parent because the list is never
        // laid out here.
        val header = productTab.headerAdapter.onCreateViewHolder(FrameLayout(activity), 0)
        productTab.headerAdapter.onBindViewHolder(header, 0)
        val totalText = header.itemView.findViewById<TextView>(R.id.product_total_count)!!.text.toString()
        // The total must be the string resource filled with the count, e.g. 4 matches give the
        // resource formatted with "4".
        assertEquals(activity.getString(R.string.searchproduct_total_count, expected.size.toString()), totalText)
        assertEquals(View.VISIBLE, header.itemView.visibility)
    }

    @Test
    fun aPickedOrderReloadsTheProductTabInThatOrder() {
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "크림", null, null, SearchTab.PRODUCT.id, 0)
        // setup() takes the activity to resumed and visible, so the pager creates the product tab
        // itself here.
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        val resultFragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        val viewModel = ViewModelProvider(resultFragment)[TextSearchViewModel::class.java]
        // Up to 300 rounds of idle, check and 20 ms sleep. It returns quietly when time runs out,
        // so the assertions then report the state.
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
        }
        // Both the sort keywords and a first result are needed before a new order can be picked.
        idleUntil { viewModel.keywords.value != null && viewModel.searchResult.value != null }
        val productTab = resultFragment.childFragmentManager.fragments.filterIsInstance<TextSearchResultProductFragment>().single()
        val first = viewModel.searchResult.value
        // The keyword whose id is review; first throws if the keywords have none.
        val review = viewModel.keywords.value!!.first { it.id == "review" }

        // What the sort sheet hands the tab.
        ViewModelProvider(productTab)[SearchFilterViewModel::class.java].changeSort(review)
        // Identity, not equality: a new result object shows that a reload happened even if its
        // contents compare equal.
        idleUntil { viewModel.searchResult.value !== first }

        val counts = viewModel.searchResult.value!!.products.map { it.reviewCount }
        // Products must come back in non-increasing review count, e.g. 9, 4, 4, 1.
        assertEquals(counts.sortedDescending(), counts)
        val header = productTab.headerAdapter.onCreateViewHolder(FrameLayout(controller.get()), 0)
        productTab.headerAdapter.onBindViewHolder(header, 0)
        // The re-bound header must name the picked order.
        assertEquals(review.name, header.itemView.findViewById<TextView>(R.id.product_sort_name)!!.text.toString())
        controller.pause().stop().destroy()
    }

    /** The product tab as shown: the default order's name heads the list, prices read as won amounts, and the filter chip row lies on white. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theShownProductTabNamesItsOrderAndFormatsItsPrices() {
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "크림", null, null, SearchTab.PRODUCT.id, 0)
        // Shown and resumed so the tab is laid out and drawn inside the window.
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        // One bitmap is reused by every draw, so after polling it holds the last frame for the
        // pixel check.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Drawn first: Compose lays out its rows when it draws.
        fun texts(): List<String> {
            root.draw(Canvas(shot))
            // Texts come from every Compose root in the window, not only the product tab.
            return views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") }
        }
        // List membership, not substring: stops once some text node equals the unit string
        // exactly, which fits the digits being a separate node checked below.
        for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if ("원" in texts()) break; Thread.sleep(20) }

        // Texts made only of digits and commas are taken as amounts.
        val amounts = texts().filter { it.matches(Regex("[0-9,]+")) }
        // At least one amount must contain a comma, and all must group in threes, e.g. 12,000
        // passes while 1200 or 12,00 fail.
        assertTrue(amounts.toString(), amounts.any { ',' in it } && amounts.all { it.matches(Regex("\\d{1,3}(,\\d{3})*")) })
        // With no order given, the header names the default order.
        assertEquals("추천순", controller.get().findViewById<TextView>(R.id.product_sort_name)!!.text.toString())
        // The app bar's position in the window; the pixel one step in from its top-left corner in
        // the last drawn frame must be white.
        val bar = IntArray(2).also { controller.get().findViewById<View>(R.id.app_bar_layout)!!.getLocationInWindow(it) }
        assertEquals(Color.WHITE, shot.getPixel(bar[0] + 1, bar[1] + 1))
        // Takes the activity down through its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    /** A search with a category (the product-search link's category): the product tab presets it and lists only its matches. */
    @Test
    fun aPresetCategoryListsOnlyItsMatches() {
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "크림", "SC01", null, SearchTab.PRODUCT.id, 0)
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        val resultFragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        val viewModel = ViewModelProvider(resultFragment)[TextSearchViewModel::class.java]
        // Every store product whose category_code equals the code passed in the intent, with no
        // name filter applied.
        val expected = server.store.all("product").filter { it["category_code"] == "SC01" }.map { it["name"].toString() }.sorted()
        fun shown() = viewModel.searchResult.value?.products?.map { it.name }?.sorted()
        // Polls until the shown names equal the expected set, or 300 rounds pass.
        for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idle(); if (shown() == expected) break; Thread.sleep(20) }

        assertEquals(expected, shown())
        controller.pause().stop().destroy()
        // Idles after destroy so teardown work posted to the looper runs inside this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aScrolledProductTabAppendsTheNextPage() {
        // "a" matches more products than one page (20) holds.
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "a", null, null, SearchTab.PRODUCT.id, 0)
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        val resultFragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        val viewModel = ViewModelProvider(resultFragment)[TextSearchViewModel::class.java]
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
        }
        // Waits for the first page before the list is scrolled.
        idleUntil { viewModel.searchResult.value != null }
        val first = viewModel.searchResult.value!!.products
        // productCount holds the total across all pages, not the size of one page.
        val total = viewModel.productCount.value!!
        val list = checkNotNull(resultFragment.childFragmentManager.fragments.filterIsInstance<TextSearchResultProductFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view))

        // A scroll far past the end brings the last row into view, which is what makes the tab
        // load the next page.
        list.scrollBy(0, 100_000)
        // A new list object means the next page has arrived.
        idleUntil { viewModel.searchResult.value!!.products !== first }

        val names = (first + viewModel.searchResult.value!!.products).map { it.name }
        // The first page must hold exactly 20 products, and the distinct names across the first
        // page and the new value must number exactly the total.
        assertEquals(listOf(20, total), listOf(first.size, names.distinct().size))
        // The adapter must hold one item more than the total, e.g. 27 products give 28 items.
        assertEquals(total + 1, list.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theCategoryChipOpensTheFoundCategoriesTreeAndAPickedOneNarrowsTheProducts() {
        val query = "크림"
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), query, null, null, SearchTab.PRODUCT.id, 0)
        // The Compose roots of the screen and of the sheet's window.
        val roots = mutableListOf<ViewRootForTest>()
        // Registered before setup, so every Compose root created later, including the sheet's own
        // window, is collected. The callback is cleared at the end of the test.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Robolectric draws no frames, so each Compose root is measured here as a frame would.
        fun nodes() = roots.toList().flatMap { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        // joinToString on the text parts uses each part's string form; nodes without Text give
        // null.
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString("")
        fun idleUntil(done: () -> Boolean) {
            // Up to 300 rounds of 50 ms of looper time, a check and a 20 ms sleep.
            for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(20) }
        }
        // Finds the first node whose text satisfies label, then walks up through its parents to
        // the nearest clickable node, which may be the node itself, and invokes its click action.
        fun tap(label: (String) -> Boolean) = generateSequence(nodes().first { text(it)?.let(label) == true }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // Waits until the category chip is drawn.
        idleUntil { nodes().any { text(it) == "카테고리" } }
        val store = server.store
        // Pairs each product with its category, and the !! fails on an unknown category id. Only
        // pairs whose product name joined with the category name contains the query are kept.
        val found = store.all("product").map { store.byId("category", it["category_id"])!! to it }
            .filter { (category, p) -> (p["name"].toString() + category["name"]).contains(query) }
        // Names of the parent categories of the found categories, each listed once.
        val tops = found.map { store.byId("category", it.first["parent_id"])!!["name"].toString() }.distinct()
        // Before the chip is tapped, no top category name is on screen.
        assertEquals(false, nodes().any { text(it) in tops })

        tap { it == "카테고리" }
        idleUntil { nodes().any { text(it) in tops } }
        // Compared as lists so the failure names every top category that is missing.
        assertEquals(tops, tops.filter { c -> nodes().any { text(it) == c } })

        // The sheet's tree: a top category opens its found categories; one picked and applied narrows the products to it.
        val category = found.map { it.first }.minBy { c -> found.count { it.first === c } }
        // The category picked above has the fewest found products, with minBy keeping the first on
        // ties. Its parent is tapped to expand it in the tree.
        tap { it == store.byId("category", category["parent_id"])!!["name"] }
        idleUntil { nodes().any { text(it) == category["name"] } }
        tap { it == category["name"] }
        // The apply button is found by the suffix that follows its product count.
        tap { it.endsWith("개 제품 보기") }
        val viewModel = ViewModelProvider(controller.get().supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single())[TextSearchViewModel::class.java]
        // Expected are the products paired with that exact category object, compared by identity.
        val expected = found.filter { it.first === category }.map { it.second["name"].toString() }.sorted()
        fun shown() = viewModel.searchResult.value?.products?.map { it.name }?.sorted()
        idleUntil { shown() == expected }
        assertEquals(expected, shown())
        // Clears the static callback so roots created in later tests are no longer added to this
        // list.
        ViewRootForTest.onViewCreatedCallback = null
        controller.pause().stop().destroy()
        // Idles after destroy so teardown work posted to the looper runs inside this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server per class, shared by its tests and shut down after the last one.
            server = BackendServer.startForApp()
            // Sends the Facebook SDK's requests to localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
