package kr.co.dralero.valrazo.presentation.category.category_explore.view

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.int
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * Job F13.2's sort: on the shown category explore screen, the sort label opens the sort sheet, and its
 * "최신 등록순" option closes the sheet and lists the category's products newest (highest product id) first.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class CategoryExploreSortStartTest {

    /** As RankingHomeActionStartTest: Compose's per-JVM UI dispatchers, left waiting by an earlier test, post anew. */
    @Before
    fun wakeComposeDispatchers() {
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            fun set(target: Any, name: String, value: Any) =
                target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
            set(dispatcher, "choreographer", Choreographer.getInstance())
            set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
            set(dispatcher, "scheduledTrampolineDispatch", false)
            set(dispatcher, "scheduledFrameDispatch", false)
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Compose roots of every window (the sort sheet has its own). */
    private fun composeRoots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        fun find(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return windows.flatMap(::find)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun texts(node: SemanticsNode): List<String> = nodes(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Lets the screen lay out and draw its pages (the pager composes its pages when it is measured). */
    private fun shownTexts(): List<String> {
        repeat(30) {
            composeRoots().forEach { it.view.requestLayout() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return composeRoots().flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun tap(text: String) {
        val node = composeRoots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        checkNotNull(node.config[SemanticsActions.OnClick].action).invoke()
    }

    @Test
    fun theNewestSortListsTheLatestProductsFirst() {
        val intent = CategoryExploreActivity.IntentFactory()
            .openReviewWrite(RuntimeEnvironment.getApplication(), 2, null, false, null)
        val controller = Robolectric.buildActivity(CategoryExploreActivity::class.java, intent).setup()
        val products = server.store.all("product").filter { it.int("category_id") == 2 }
        // The product rows show "<brand> <name>": the shown products in their order.
        fun shownProducts() = shownTexts().mapNotNull { text -> products.firstOrNull { text.endsWith(it.text("name")) } }
            .map { it.text("name") }
        var tries = 0
        while (shownProducts().isEmpty() && tries++ < 10) Thread.sleep(20)

        tap("추천순")
        shownTexts()
        tap("최신 등록순")
        val shown = shownProducts()
        // the sheet closes on the pick: the option reads once, as the sort label
        assertEquals(1, shownTexts().count { it == "최신 등록순" })

        val newest = products.sortedByDescending { it.int("id") }.map { it.text("name") }
        assertEquals(newest.take(maxOf(shown.size, 2)), shown)
        // The rows' prices read in won with thousands separators ("40,500" "원"), no bare number.
        val texts = shownTexts()
        assertTrue("원" in texts && texts.none { Regex("\\d{4,}").matches(it) })
        controller.pause().stop().destroy()
    }

    /** Job F13.2's benefit filter: the "구매 가능" switch lists the category's goods with prices, and its "낮은 가격순" the cheapest first. */
    @Test
    fun thePurchasableSwitchsLowestPriceSortListsTheCheapestGoodsFirst() {
        val intent = CategoryExploreActivity.IntentFactory()
            .openReviewWrite(RuntimeEnvironment.getApplication(), 2, null, false, null)
        val controller = Robolectric.buildActivity(CategoryExploreActivity::class.java, intent).setup()
        var tries = 0
        while ("추천순" !in shownTexts() && tries++ < 10) Thread.sleep(20)
        val switch = composeRoots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        checkNotNull(switch.config[SemanticsActions.OnClick].action).invoke()
        tap("추천순")
        shownTexts()
        tap("낮은 가격순")

        // A row: its name, its rating ("3.00"), then its prices, each followed by "원"; the last one is the sale price.
        val shown = shownTexts()
        val rows = shown.indices.filter { Regex("\\d\\.\\d\\d").matches(shown[it]) } + shown.size
        val prices = rows.zipWithNext { from, to -> (from until to - 1).lastOrNull { shown[it + 1] == "원" }?.let { shown[it].replace(",", "").toInt() } }
        assertTrue(prices.size >= 2 && null !in prices)
        assertEquals(prices.sortedBy { it }, prices)
        controller.pause().stop().destroy()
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
