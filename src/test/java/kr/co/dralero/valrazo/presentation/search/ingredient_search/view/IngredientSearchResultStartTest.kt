/*
 * Robolectric tests of IngredientSearchResultActivity against a local BackendServer. They compare
 * the product names drawn on screen with names worked out from the server's store. The screen is
 * opened by query through IntentFactory, by a link that LandingActivity follows for a signed-in
 * user, or by a name suggested on SearchEntranceActivity. texts draws the window into a bitmap,
 * because rows are only placed when a frame is drawn, then walks every Compose root's semantics
 * tree. settle repeats that with looper idling until a condition holds, and tap clicks the nearest
 * clickable ancestor of a labelled node. The tall screen set in @Config lets whole lists be drawn
 * at once, which the name comparisons rely on.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.navigation.SearchNavigator
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import backend.ints
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel4
import kr.co.dralero.valrazo.presentation.search.view.SearchEntranceActivity
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * An ingredient search (products holding 글리세린) narrowed to one category: the list shows that category's matching
 * products, each once (the stand-in once answered the app's first page, page 0, and page 1 alike, so rows repeated);
 * two products picked for comparison open the comparison page of their ingredients (job F7.1).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class, qualifiers = "w400dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IngredientSearchResultStartTest {

    @After
    fun awaitCalls() {
        // Pending HTTP calls finish first; clearing the user afterwards keeps openLink's sign-in
        // from reaching the next test.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    /**
     * Returns the root and every descendant view, depth first, with the root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The screen's texts after a frame is drawn (Compose lays out and places its rows when it draws). */
    private fun texts(root: View): List<String> {
        // Drawing into a bitmap the root's size makes Compose lay out and place its rows before
        // the semantics are read. A root of zero width or height would make createBitmap throw.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // Only ViewRootForTest views carry a semantics owner. Each node's Text spans are joined,
        // and nodes without text are dropped.
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } }
    }

    /**
     * Up to 100 rounds: advance the looper 100 ms, draw and read the texts, check done, then sleep
     * 30 ms for background threads. When the rounds run out it returns quietly and leaves failure
     * to the asserts.
     */
    private fun settle(root: View, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts(root)
            if (done()) return
            Thread.sleep(30)
        }
    }

    @Test
    fun aPickedCategoryListsItsProductsOnce() {
        val app = RuntimeEnvironment.getApplication()
        val intent = IngredientSearchResultActivity.IntentFactory().createByQuery(app, "글리세린", true, "")
        val controller = Robolectric.buildActivity(IngredientSearchResultActivity::class.java, intent).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        val viewModel = ViewModelProvider(activity)[IngredientSearchViewModel3::class.java]
        // Waits for the category list and for loading to end before the first category is read.
        settle(root) { viewModel.state.value.categories.isNotEmpty() && !viewModel.state.value.loading }

        val glycerin = server.store.all("ingredient").first { it["name"] == "글리세린" }.int("id")
        val category = viewModel.state.value.categories.first()
        // Expected names: products holding glycerin whose category code lies under the first
        // category, as the store's inCategoryPath decides.
        val expected = server.store.all("product")
            .filter { p -> glycerin in p.ints("ingredient_ids") && server.store.inCategoryPath(p.text("category_code"), category.code) }
            .map { it.text("name") }
        // What the category chip row hands the view model.
        viewModel.handleIntent(IngredientSearchViewModel3.Intent2.ChangeCategory(category))
        // Every product name in the store; shown keeps only drawn texts that are product names,
        // which drops headings and chips.
        val names = server.store.all("product").map { it.text("name") }.toSet()
        fun shown() = texts(root).filter { it in names }
        // Waits until the new category is selected, rows are drawn and loading has ended.
        settle(root) { viewModel.state.value.selectedCategory == category && shown().isNotEmpty() && !viewModel.state.value.loading }

        assertTrue(expected.isNotEmpty())
        // Sorted lists are compared, not sets, so a product drawn twice is a mismatch.
        assertEquals(expected.sorted(), shown().sorted())
        controller.pause().stop().destroy()
    }

    /** Taps the clickable holding the index-th text of that label. */
    private fun tap(root: View, label: String, index: Int = 0) {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // Picks the index-th node whose joined text equals the label; [index] throws if there are
        // fewer matches.
        val text = views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { t -> t.text } == label }[index]
        // Climbs from the text node through its parents to the first node with OnClick and calls
        // it; first throws if none is clickable.
        generateSequence(text) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun twoProductsPickedForComparisonOpenTheirIngredientComparison() {
        val app = RuntimeEnvironment.getApplication()
        val intent = IngredientSearchResultActivity.IntentFactory().createByQuery(app, "글리세린", true, "")
        val controller = Robolectric.buildActivity(IngredientSearchResultActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        val viewModel = ViewModelProvider(controller.get())[IngredientSearchViewModel3::class.java]
        val compare = app.getString(R.string.compare)
        // Waits for at least two compare labels, one on each of the first two rows.
        settle(root) { texts(root).count { it == compare } >= 2 }

        tap(root, compare, 0)
        tap(root, compare, 1)
        // Two taps on the first two rows must leave both products in compareProducts.
        settle(root) { viewModel.state.value.compareProducts.size == 2 }
        // The "(2/2)" label is tapped twice: the first tap must leave expandCompareProductView
        // set, and the second starts the comparison page.
        tap(root, "$compare (2/2)")
        settle(root) { texts(root).count { it == "$compare (2/2)" } == 1 && viewModel.state.value.expandCompareProductView }
        tap(root, "$compare (2/2)")

        // The comparison page is a url in the started intent's intent_key_url extra, and OkHttp
        // fetches it directly.
        val url = shadowOf(controller.get()).nextStartedActivity.getStringExtra("intent_key_url")!!
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val names = viewModel.state.value.compareProducts.map { it.name }
        // Each picked name must appear after a space and before a closing </b>, and the page must
        // hold "공통 성분: " and 글리세린.
        assertTrue(names.all { page.contains(" $it</b>") } && page.contains("공통 성분: ") && page.contains("글리세린"))
        controller.pause().stop().destroy()
    }

    /** The ingredient-search link as the app opens it for a signed-in user (LandingActivity), then the result screen it starts. */
    private fun openLink(link: String): ActivityController<IngredientSearchResultActivity> {
        val app = RuntimeEnvironment.getApplication()
        // Stores a signed-in user first, because the link is followed as it is for a signed-in
        // user.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", 28, "f", "dry", 0, false, false, false))
        // LandingActivity receives the link as an ACTION_VIEW intent.
        Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        var next: Intent? = null
        // Up to 300 rounds, each advancing the looper 100 ms and then sleeping 20 ms.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // generateSequence drains the queue of started activities until it yields null and
            // keeps the first intent for the result screen; the other intents are consumed and
            // dropped.
            next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == IngredientSearchResultActivity::class.java.name }
            if (next != null) break
            Thread.sleep(20)
        }
        return Robolectric.buildActivity(IngredientSearchResultActivity::class.java, next).setup()
    }

    /** By product: the product's own category is preselected, and its like products (same category) are listed. */
    @Test
    fun aProductLinkPreselectsTheProductsCategoryAndListsItsLikes() {
        val product = server.store.all("product").first()
        val controller = openLink("valrazo.link://ingredient-search?product_id=${product.int("id")}")
        val (viewModel, root) = ViewModelProvider(controller.get())[IngredientSearchViewModel3::class.java] to controller.get().window.decorView
        // Like products are the others sharing the product's category_id, with the product itself
        // left out.
        val likes = server.store.all("product").filter { it["id"] != product["id"] && it.int("category_id") == product.int("category_id") }
            .map { it.text("name") }
        // The product's own name is taken out so that its heading does not count as a listed row.
        val names = server.store.all("product").map { it.text("name") }.toSet() - product.text("name")
        settle(root) { texts(root).any { it in names } && !viewModel.state.value.loading }

        // The preselected code must equal the store's category path for the product's category_id.
        assertEquals(server.store.categoryPath(server.store.byId("category", product["category_id"])!!), viewModel.state.value.selectedCategory?.code)
        assertEquals(likes.sorted(), texts(root).filter { it in names }.sorted())
        controller.pause().stop().destroy()
    }

    /** By ingredient: the ingredient's name heads the list of the products holding it. */
    @Test
    fun anIngredientLinkListsTheProductsHoldingIt() {
        val ingredient = server.store.all("ingredient").first { it["name"] == "나이아신아마이드" }
        val controller = openLink("valrazo.link://ingredient-search?ingredient_id=${ingredient.int("id")}")
        val (viewModel, root) = ViewModelProvider(controller.get())[IngredientSearchViewModel3::class.java] to controller.get().window.decorView
        // The products whose ingredient_ids include the ingredient's id.
        val holding = server.store.all("product").filter { ingredient.int("id") in it.ints("ingredient_ids") }.map { it.text("name") }
        val names = server.store.all("product").map { it.text("name") }.toSet()
        // Waits until at least as many product names are drawn as there are holding products.
        settle(root) { texts(root).count { it in names } >= holding.size && !viewModel.state.value.loading }

        // contains is used because the name may be drawn with other text around it.
        assertTrue(texts(root).any { it.contains("나이아신아마이드") })
        assertEquals(holding.sorted(), texts(root).filter { it in names }.sorted())
        controller.pause().stop().destroy()
    }

    /** By a typed ingredient (the entrance's input sheet): the name suggested for "나이아신" finds the products holding it. */
    @Test
    fun aTypedIngredientsSuggestedNameFindsTheProductsHoldingIt() {
        val app = RuntimeEnvironment.getApplication()
        // The entrance opens on the ingredient input.
        val entrance = Robolectric.buildActivity(SearchEntranceActivity::class.java,
            SearchEntranceActivity.SearchEntranceIntentBuilder().openSearch(app, false, false, null, SearchNavigator.ContentType.Ingredient)).setup()
        val input = ViewModelProvider(entrance.get())[IngredientSearchViewModel4::class.java]
        // Sends the typed text the way the input sheet does.
        input.onIntent(IngredientSearchViewModel4.SearchIntent.InputChange(TextFieldValue("나이아신")))
        settle(entrance.get().window.decorView) { input.inputStateFlow.value.ingredientList.isNotEmpty() }
        // The first suggestion stands for the user's pick, and the asserts expect it to find the
        // products holding 나이아신아마이드.
        val suggested = input.inputStateFlow.value.ingredientList.first().text
        // The entrance is torn down before the result screen is built.
        entrance.pause().stop().destroy()

        // the sheet's pick, then the search button
        val controller = Robolectric.buildActivity(IngredientSearchResultActivity::class.java, IngredientSearchResultActivity.IntentFactory().createByQuery(app, suggested, true, "")).setup()
        val (viewModel, root) = ViewModelProvider(controller.get())[IngredientSearchViewModel3::class.java] to controller.get().window.decorView
        val niacinamide = server.store.all("ingredient").first { it["name"] == "나이아신아마이드" }.int("id")
        val holding = server.store.all("product").filter { niacinamide in it.ints("ingredient_ids") }.map { it.text("name") }
        val names = server.store.all("product").map { it.text("name") }.toSet()
        settle(root) { texts(root).count { it in names } >= holding.size && !viewModel.state.value.loading }

        assertEquals(holding.sorted(), texts(root).filter { it in names }.sorted())
        controller.pause().stop().destroy()
    }

    /** By theme: the theme heads the list, which counts the products holding any of its ingredients and shows only those. */
    @Test
    fun aThemeLinkCountsTheProductsHoldingItsIngredients() {
        val theme = server.store.all("theme").first { it["name"] == "미백 성분" }
        val controller = openLink("valrazo.link://ingredient-search?theme_id=${theme.int("id")}")
        val (viewModel, root) = ViewModelProvider(controller.get())[IngredientSearchViewModel3::class.java] to controller.get().window.decorView
        // A product counts if any of its ingredient ids is among the theme's.
        val holding = server.store.all("product").filter { p -> p.ints("ingredient_ids").any { it in theme.ints("ingredient_ids") } }.map { it.text("name") }
        val names = server.store.all("product").map { it.text("name") }.toSet()
        settle(root) { texts(root).any { it in names } && !viewModel.state.value.loading }

        val shown = texts(root)
        // The count text uses holding.size: with 3 matching products, the screen must show "3 전체
        // 상품".
        assertTrue(shown.contains("미백 성분 테마의 제품") && shown.contains("${holding.size} 전체 상품"))
        // Only part of the list is checked: at least one product row is drawn, and every drawn row
        // holds one of the theme's ingredients.
        assertTrue(shown.filter { it in names }.let { it.isNotEmpty() && holding.containsAll(it) })
        controller.pause().stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server serves every test in the class; tests read its store to compute what the
            // screen should show.
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost so its requests stay on this machine.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
