/*
 * Drives the ranking home screen against a local backend server whose store is also read to
 * compute the expected results. The first test changes the attribute through the view model's
 * intent. It then compares the listed products with the store's products of that category and skin
 * type. The second test scrolls the Compose list through semantics actions and taps the first
 * ranked product. It then checks the intent for the product page that was started. Both tests poll
 * the view model's state while advancing the main looper, because loading finishes asynchronously.
 * The @Before hook runs before each test to reset Compose's shared UI dispatchers.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import android.os.Looper
import android.view.Choreographer
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import backend.asList
import backend.int
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.RankingIntent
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
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Job F4.1's action: on the shown ranking home (its first refresh runs from the screen's effect), an attribute chip
 * lists the ranking of that attribute.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RankingHomeActionStartTest {

    /** As RankingDetailLoadStartTest: Compose's per-JVM UI dispatchers, left waiting by an earlier test, post anew. */
    @Before
    fun wakeComposeDispatchers() {
        // Both dispatchers are per-JVM. Each has its private choreographer fields pointed at the
        // current Choreographer and its two scheduled flags cleared, so its next dispatch posts
        // again.
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            // getDeclaredField finds only fields declared on the object's exact class, not
            // inherited ones.
            fun set(target: Any, name: String, value: Any) =
                target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
            set(dispatcher, "choreographer", Choreographer.getInstance())
            set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
            set(dispatcher, "scheduledTrampolineDispatch", false)
            set(dispatcher, "scheduledFrameDispatch", false)
            // An empty runnable makes each dispatcher post once; the idle below runs that post.
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each pass advances the looper by 50 ms of fake time and sleeps 30 ms of real time, giving
     * background network threads a chance to deliver.
     */
    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
    }

    /**
     * Gives the names of the active toggle's products, those before the banner followed by those
     * after it. The list is empty while no toggle data exists.
     */
    private fun products(viewModel: RankingHomeViewModel) = viewModel.stateFlow.value.getActiveToggleData()
        ?.let { it.productsBeforeBanner + it.productsAfterBanner }.orEmpty().map { it.product.name }

    @Test
    fun anAttributeChipListsItsRanking() {
        val app = RuntimeEnvironment.getApplication()
        val intent = RankingActivity.RankingIntentFactoryImpl().createIntent(app, 1, null, false)
        val controller = Robolectric.buildActivity(RankingActivity::class.java, intent).create().start().resume().visible()
        val viewModel = ViewModelProvider(controller.get())[RankingHomeViewModel::class.java]
        // Polls for up to 300 passes; a timeout is not reported here and only shows up in the
        // assertions that follow.
        repeat(300) { if (products(viewModel).isEmpty()) idle(1) }
        val first = products(viewModel)
        val toggle = checkNotNull(viewModel.stateFlow.value.getActiveToggleData())
        // The second skin type of the selected category: its ranking lists that category's products of that skin type.
        val category = toggle.selectedCategory
        // Requires at least two attributes; the second is paired with the second skin type worked
        // out from the store below.
        val attribute = category.attributes[1]
        // Shown as the app words them: the update time ("yyyy.MM.dd. 업데이트"), the skin type by its name, not its code.
        assertTrue(toggle.lastUpdated, toggle.lastUpdated.endsWith(" 업데이트"))
        // Rejects a name containing lowercase ASCII letters, the form a raw code would take.
        assertTrue(attribute.name, attribute.name.none { it in 'a'..'z' })
        val inCategory = server.store.all("product").filter { it.int("category_id") == category.categoryId }
        // Skin types of the category's products are de-duplicated and sorted by their string form;
        // index 1 is the second.
        val type = inCategory.flatMap { it["skin_types"].asList() }.distinct().sortedBy { "$it" }[1]

        viewModel.handleIntent(RankingIntent.AttributeChange(attribute))
        // Waits until the list changes. If the new list happened to equal the first one, all 300
        // passes would run.
        repeat(300) { if (products(viewModel) == first) idle(1) }

        assertEquals(attribute, viewModel.stateFlow.value.getActiveToggleData()?.selectedAttribute)
        // Both sides are sorted, so only membership is checked, not ranking order.
        assertEquals(
            inCategory.filter { type in it["skin_types"].asList() }.map { it.text("name") }.sorted(),
            products(viewModel).sorted(),
        )
        controller.pause().stop().destroy()
    }

    /**
     * Flattens the semantics tree in pre-order: a node, then each child's subtree in turn.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Collects every Text semantics value of the node and of all its descendants.
     */
    private fun texts(node: SemanticsNode) = nodes(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Job F4.1's "open products": the ranking's first product, scrolled to and tapped, opens its product page. */
    @Test
    fun aRankedProductOpensItsProductPage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = RankingActivity.RankingIntentFactoryImpl().createIntent(app, 1, null, false)
        val controller = Robolectric.buildActivity(RankingActivity::class.java, intent).create().start().resume().visible()
        val viewModel = ViewModelProvider(controller.get())[RankingHomeViewModel::class.java]
        repeat(300) { if (products(viewModel).isEmpty()) idle(1) }
        val name = products(viewModel).first()
        // Relies on the content view's first child holding the Compose view root as its own first
        // child.
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun all() = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
        var row: SemanticsNode? = null
        repeat(60) {
            // The list composes only the rows on screen: scroll down until the product's row shows.
            if (row == null) {
                // Every scrollable node is scrolled down by 150 px on each pass.
                all().mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }.forEach { it(0f, 150f) }
                idle(1)
                // Of all clickable nodes whose texts include one ending with the product name, the
                // last in pre-order is taken.
                row = all().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).any { t -> t.endsWith(name) } }
            }
        }
        // If no row turned up in 60 passes, row is still null here and the test fails.
        checkNotNull(row!!.config[SemanticsActions.OnClick].action).invoke()
        // Lets the click's work reach startActivity before the started intent is read.
        idle(4)

        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, next.component?.className)
        // The product_id extra must equal the store id of the product with that name; if the extra
        // is missing, the default -1 fails the comparison.
        assertEquals(server.store.all("product").first { it.text("name") == name }.int("id"), next.getIntExtra("product_id", -1))
        controller.pause().stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server is started per class and shared by both tests, which read its store to
            // compute expectations.
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost for the tests.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Shuts down the shared server after both tests have run.
            server.shutdown()
        }
    }
}
