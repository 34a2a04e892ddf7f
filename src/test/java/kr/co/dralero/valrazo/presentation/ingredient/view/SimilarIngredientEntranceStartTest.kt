/*
 * Starts SimilarIngredientEntranceActivity against a BackendServer shared by the class, and checks
 * three things. The hint request must not be made while the main thread is inside an OkHttp call,
 * the shown list must lay out rows, and tapping the first product row must start
 * IngredientSearchResultActivity with that product's id. The first test wraps the server's handler
 * for the hint endpoint: it records where the main thread's stack stands at each request, then
 * hands the request to the original handler, so the answer does not change. Every wait sleeps and
 * idles the main looper, up to a fixed number of passes.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Answer
import backend.BackendServer
import backend.Call
import com.facebook.FacebookSdk
import java.util.concurrent.CopyOnWriteArrayList
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientHintViewModel
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivity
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
 * The similar-ingredient entrance loads its hint sections from the stand-in on start: the request runs off the
 * main thread and the sections reach the screen's view model on it.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SimilarIngredientEntranceStartTest {

    @Test
    fun theHintsAreAskedOffTheMainThread() {
        // The handler inspects this thread's stack from whatever thread serves the request.
        val main = Looper.getMainLooper().thread
        // Each hint request the stand-in receives: was the main thread inside an OkHttp call then?
        val onMain = CopyOnWriteArrayList<Boolean>()
        // Reads the server's private handler map by reflection, so the handler already registered
        // for the hint endpoint can be wrapped rather than rewritten.
        @Suppress("UNCHECKED_CAST")
        val handlers = BackendServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }
            .get(server) as MutableMap<String, (Call) -> Answer>
        // getValue throws if no handler is registered under this key.
        val hints = handlers.getValue("ValrazoApi.getSimilarIngredientHints")
        server.on("ValrazoApi.getSimilarIngredientHints") { c ->
            onMain += main.stackTrace.any { it.className == "okhttp3.internal.connection.RealCall" && it.methodName.startsWith("getResponseWithInterceptorChain") }
            // Hands the request to the original handler, so the response is the same as without
            // the wrapper.
            hints(c)
        }

        val intent = SimilarIngredientEntranceActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication())
        // Created, not shown.
        val activity = Robolectric.buildActivity(SimilarIngredientEntranceActivity::class.java, intent).create().get()
        // hintSections stays null until the sections arrive, and that ends the wait below.
        val sections = ViewModelProvider(activity)[SimilarIngredientHintViewModel::class.java].hintSections
        var waited = 0
        while (sections.value == null && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Exactly one hint request is expected, and it must not have found the main thread inside
        // an OkHttp call.
        assertEquals(listOf(false), onMain.toList())
        assertTrue(sections.value!!.isNotEmpty())
    }

    @Test
    fun theShownScreenLaysOutTheHintRows() {
        val intent = SimilarIngredientEntranceActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication())
        // setup shows the screen, so the list gets measured and laid out.
        val activity = Robolectric.buildActivity(SimilarIngredientEntranceActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        var waited = 0
        // Waits for the adapter to hold at least one item, for at most 300 passes.
        while ((list.adapter?.itemCount ?: 0) == 0 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle lets the layout pass that follows the adapter update run.
        shadowOf(Looper.getMainLooper()).idle()

        // The list takes the screen's height below the search button, so its first rows are drawn.
        assertTrue(list.height > 0)
        assertTrue(list.childCount > 0)
    }

    // Job F7.5: a tapped hint product opens the ingredient search for products like it.
    @Test
    fun aTappedHintProductOpensTheSearchForItsLikes() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so the shown activity can be torn down at the end.
        val controller = Robolectric.buildActivity(SimilarIngredientEntranceActivity::class.java, SimilarIngredientEntranceActivity.IntentFactory().createIntent(app)).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val sections = ViewModelProvider(activity)[SimilarIngredientHintViewModel::class.java].hintSections
        var waited = 0
        // Needs at least two items, so that position 1 exists.
        while ((list.adapter?.itemCount ?: 0) < 2 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Measures and lays out the list at a fixed 1080 by 1920 px, so a view holder exists at
        // position 1 for findViewHolderForAdapterPosition.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 0 is the first section's title, row 1 its first product.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Depth-first search for the first view with a click listener, starting with the row
        // itself.
        fun clickable(v: android.view.View): android.view.View? = if (v.hasOnClickListeners()) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(row)!!.performClick()
        var next: android.content.Intent? = null
        // waited carries on from the loop above, so this wait only gets the passes left under 400.
        while (next == null && waited++ < 400) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity returns the next recorded intent and removes it from
            // Robolectric's queue.
            next = shadowOf(activity).nextStartedActivity
        }

        // Compares the class name and the int extra as one list, so a mismatch in either shows
        // both. The expected id is the first product of the first section, the one in row 1.
        assertEquals(listOf(IngredientSearchResultActivity::class.java.name, sections.value!!.first().products.first().id),
            listOf(next?.component?.className, next?.getIntExtra("extra_product_id", 0)))
        // Tears down the shown activity before the next test.
        controller.pause().stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once and shared by all three tests.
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
