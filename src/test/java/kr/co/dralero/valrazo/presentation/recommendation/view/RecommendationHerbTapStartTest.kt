/*
 * Drives the recommendation hub the way a user would. It sets up the activity for a goods
 * inventory, then polls the Compose semantics tree until a clickable node showing the first loaded
 * product's name appears. It invokes that node's click action and checks that
 * ProductDetailActivity was started with the product's id as goods_id. Before each test,
 * reflection points the JVM-wide Compose UI dispatchers at the current Choreographer, because they
 * outlive a single test. A companion-held BackendServer, started once for the class, answers the
 * hub's requests.
 */
package kr.co.dralero.valrazo.presentation.recommendation.view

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
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Job F3.6's action: on the shown recommendation hub (a goods inventory, drawn as a list), a tapped item opens its
 * goods on the product screen.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RecommendationHerbTapStartTest {

    /** As RankingHomeActionStartTest: Compose's per-JVM UI dispatchers, left waiting by an earlier test, post anew. */
    @Before
    fun wakeComposeDispatchers() {
        // Both dispatcher contexts get the same reset. The dispatcher and its frame clock get this
        // test's Choreographer, and both scheduled flags are cleared. The next dispatch then posts
        // to the new queue instead of assuming a post is still pending.
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            // getDeclaredField looks only on the object's own class, so a renamed or inherited
            // field throws NoSuchFieldException and fails setup.
            fun set(target: Any, name: String, value: Any) =
                target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
            set(dispatcher, "choreographer", Choreographer.getInstance())
            set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
            set(dispatcher, "scheduledTrampolineDispatch", false)
            set(dispatcher, "scheduledFrameDispatch", false)
            // An empty task forces one dispatch through the reset state, and the looper idle below
            // runs it.
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A depth-first search of the view tree finds the first view implementing ViewRootForTest, the
     * Compose host whose semantics can be read. It returns null when there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens a node and all of its descendants in pre-order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Collects the Text semantics of a node and every descendant, so a clickable container yields
     * its children's texts.
     */
    private fun texts(node: SemanticsNode): List<String> = nodes(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    @Test
    fun aTappedItemOpensItsGoods() {
        val intent = RecommendationHerbActivity.IntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "recommend-herb", null, null, "goods")
        // setup() runs create, start, postCreate, resume and visible, so the composition is shown
        // and laid out.
        val controller = Robolectric.buildActivity(RecommendationHerbActivity::class.java, intent).setup()
        val viewModel = ViewModelProvider(controller.get())[RecommendationViewModel::class.java]
        // checkNotNull fails at once if the window holds no Compose host.
        val root = checkNotNull(composeRoot(controller.get().window.decorView))
        var items = emptyList<SemanticsNode>()
        // There are up to 150 rounds, each advancing the looper 20 ms and sleeping 20 ms while
        // products arrive on other threads.
        repeat(150) {
            // Requesting layout each round lets items that loaded since the previous round be laid
            // out and enter the semantics tree.
            root.view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Products load off the main thread; while none has arrived, first is null and no node
            // matches.
            val first = viewModel.uiState.value.products.firstOrNull()
            // A match needs an OnClick action and some text ending with the product's name, so
            // text placed before the name is still accepted.
            items = nodes(root.semanticsOwner.unmergedRootSemanticsNode).filter {
                first != null && it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).any { text -> text.endsWith(first.productName) }
            }
            // return@repeat ends only this round, skipping its sleep.
            if (items.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        // first() throws if no product ever loaded, so the test fails here before the tap.
        val item = viewModel.uiState.value.products.first()

        // items.first() throws if no node matched. The click action is invoked directly, not
        // through a touch event.
        checkNotNull(items.first().config[SemanticsActions.OnClick].action).invoke()
        // Running the posted work after the click ensures the start request has been recorded.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is null when nothing was started, so checkNotNull fails if the tap
        // opened no screen.
        val opened = checkNotNull(shadowOf(controller.get()).nextStartedActivity)
        assertEquals(ProductDetailActivity::class.java.name, opened.component?.className)
        // The default of -1 separates a missing goods_id from any real id.
        assertEquals(item.id, opened.getIntExtra("goods_id", -1))
        // Tearing the activity down stops its composition from running on into later tests.
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * It is lateinit because only startBackend assigns it before the tests.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // The Facebook SDK is aimed at localhost before the activity is built.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
