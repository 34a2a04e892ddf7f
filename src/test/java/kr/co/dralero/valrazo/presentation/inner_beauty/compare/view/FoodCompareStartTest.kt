/*
 * Drives the food comparison screen on a local backend. The tests check that the view model
 * receives the intent's product ids, that the compared products load in that order, and that taps
 * on Compose nodes open the right product, goods and material sheet. Tests that need Compose
 * layout fully set up the activity and tear it down in finally; the others only create it. Clicks
 * are made by finding semantics nodes that carry an OnClick action in every ViewRootForTest under
 * the window and invoking that action directly. The started screen is then read from the
 * activity's shadow.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The food comparison opened by the intent factory the compare deep link injects, in the app's
 * own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FoodCompareStartTest {

    @Test
    fun theScreenStartsWithTheProductIdsOfItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FoodCompareActivity.CompareIntentFactory().createIntent(app, listOf(3, 5))
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(FoodCompareActivity::class.java, intent).create().get()
        // One idle runs what the creation posted before the view model is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(3, 5), ViewModelProvider(activity)[CompareViewModel::class.java].selectedItems)
        // The screen did not close itself when given these two ids.
        assertFalse(activity.isFinishing)
    }

    // F16.1: the compared products load side by side, in the order of the intent.
    @Test
    fun theComparedProductsLoadInTheirOrder() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FoodCompareActivity.CompareIntentFactory().createIntent(app, listOf(3, 5))
        val activity = Robolectric.buildActivity(FoodCompareActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[CompareViewModel::class.java]
        // Polls for up to 15 s, idling the main looper every 20 ms, until entities is non-null;
        // idling lets results posted to the main looper reach the LiveData.
        val end = System.currentTimeMillis() + 15_000
        while (viewModel.entities.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The ids must come back as 3 then 5, the order given in the intent.
        assertEquals(listOf(3, 5), viewModel.entities.value?.map { it.product.id })
    }

    // F16.1: a compared product's name opens that product's detail; its buy button (one goods on sale) opens that goods.
    @Test
    fun aComparedProductsNameOpensItsDetailAndItsBuyButtonItsGoods() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FoodCompareActivity.CompareIntentFactory().createIntent(app, listOf(3, 5))
        // Shown (Compose lays out only in a window), and destroyed at the end.
        val controller = Robolectric.buildActivity(FoodCompareActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // Recomputed on each call because the Compose tree changes as data arrives; it lists
            // every unmerged clickable node across all Compose roots in the window.
            fun clickables() = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
                .flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // Collects the texts of the node and all of its descendants, joining the parts of each
            // Text property with a space, so a clickable's label may sit in a child node.
            fun texts(node: SemanticsNode) = descendants(node).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }
            val end = System.currentTimeMillis() + 15_000
            // The loop ends once a clickable holding the product name exists, which needs the
            // products loaded and laid out, or after 15 s.
            while (clickables().none { "시카 리페어 에센스" in texts(it) } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // Invoking the OnClick action skips touch dispatch; the assertions below expect this
            // node to open product 5.
            clickables().first { "시카 리페어 에센스" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so the read after the buy click
            // sees only that click's intent.
            val detail = shadowOf(activity).nextStartedActivity
            assertEquals(ProductDetailActivity::class.java.name, detail.component?.className)
            assertEquals(5, detail.getIntExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID, -1))

            // The second product's buy button; product 5 is sold as its one goods 5.
            clickables().filter { texts(it) == listOf("구매") }[1].config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            val goods = shadowOf(activity).nextStartedActivity
            assertEquals(ProductDetailActivity::class.java.name, goods.component?.className)
            assertEquals(5, goods.getIntExtra(ProductDetailViewModel.EXTRA_GOODS_ID, -1))
        } finally {
            start.awaitHttpCalls()
            // Moves the shown activity through pause, stop and destroy so it does not stay alive
            // for later tests.
            controller.pause().stop().destroy()
        }
    }

    // F16.1: a compared ingredient's row opens the sheet of that ingredient and its material: its functions and its daily amounts.
    @Test
    fun anIngredientRowOpensItsMaterialSheet() {
        val app = RuntimeEnvironment.getApplication()
        // The stand-in's food products 22 and 23; the first ingredient row is 22's first material, 비타민C (daily value 100mg, daily intake 30~1,000mg).
        val intent = FoodCompareActivity.CompareIntentFactory().createIntent(app, listOf(22, 23))
        val controller = Robolectric.buildActivity(FoodCompareActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            fun nodes(root: View) = views(root).filterIsInstance<ViewRootForTest>().flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }
            fun texts(node: SemanticsNode) = descendants(node).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }
            // The first clickable node whose texts include 비타민C; it stays null until the
            // ingredient rows exist.
            fun row() = nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "비타민C" in texts(it) }
            val end = System.currentTimeMillis() + 15_000
            while (row() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            row()!!.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet is looked up by this tag in the activity's supportFragmentManager, and the
            // cast fails if it is not a DialogFragment.
            val sheet = activity.supportFragmentManager.findFragmentByTag("MaterialIngredientBottomSheetFragment") as DialogFragment
            // The sheet is a dialog with its own window, so its Compose nodes are searched under
            // the dialog's decor view rather than the activity's.
            val shown = nodes(sheet.dialog!!.window!!.decorView).flatMap { texts(it) }
            // containsAll ignores order and any other texts the sheet shows.
            assertTrue(shown.toString(), shown.containsAll(listOf("비타민C", "철의 흡수에 필요", "100mg", "30~1,000mg")))
            // dismissNow removes the sheet synchronously before the activity is torn down.
            sheet.dismissNow()
        } finally {
            start.awaitHttpCalls()
            controller.pause().stop().destroy()
        }
    }

    /**
     * Preorder list of the root and every descendant view.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The node itself, then each child's subtree depth-first.
     */
    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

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
