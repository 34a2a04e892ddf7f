/*
 * Starts SimilarIngredientProductsActivity for product 7 against a BackendServer shared by the
 * class, in three tests of growing depth. The first only creates the screen and checks its
 * injected factory field. The second also wraps the similar-ingredient endpoint to record whether
 * the main thread was inside an OkHttp call at each request. The third shows the screen and checks
 * that the list lays out rows and that the selected-product area shows the name stored on the
 * server for product 7.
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
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The similar-ingredient products screen opened by the intent factory the deep-link policy injects,
 * in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SimilarIngredientProductsStartTest {

    @Test
    fun theScreenStartsWithItsInjectedFields() {
        val app = RuntimeEnvironment.getApplication()
        val intent = SimilarIngredientProductsActivity.ProductDetailIntentFactory().createIntent(app, 7, null)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SimilarIngredientProductsActivity::class.java, intent).create().get()
        // Runs what creation posted to the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // A non-null factory shows that field injection happened while the activity was being
        // created.
        assertNotNull(activity.createProductDetailIntent)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theProductsAreAskedOffTheMainThread() {
        val main = Looper.getMainLooper().thread
        // Each request the stand-in receives: was the main thread inside an OkHttp call then?
        val onMain = CopyOnWriteArrayList<Boolean>()
        // Reads the server's private handler map, so the existing handler for this endpoint can be
        // wrapped instead of having its answer replaced.
        @Suppress("UNCHECKED_CAST")
        val handlers = BackendServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }
            .get(server) as MutableMap<String, (Call) -> Answer>
        val similar = handlers.getValue("ValrazoApi.getSimilarIngredient")
        // The wrapper is registered under the same key the original handler was taken from.
        server.on("ValrazoApi.getSimilarIngredient") { c ->
            onMain += main.stackTrace.any { it.className == "okhttp3.internal.connection.RealCall" && it.methodName.startsWith("getResponseWithInterceptorChain") }
            // Answers with the original handler's response.
            similar(c)
        }

        val intent = SimilarIngredientProductsActivity.ProductDetailIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 7, null)
        val activity = Robolectric.buildActivity(SimilarIngredientProductsActivity::class.java, intent).create().get()
        // state stays null until the similar products arrive, and that ends the wait below.
        val state = ViewModelProvider(activity)[SimilarIngredientProductViewModel::class.java].state
        var waited = 0
        // Ends once state holds a value, or after 300 passes of about 50 ms.
        while (state.value == null && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Exactly one request is expected, made while the main thread was not executing an OkHttp
        // call.
        assertEquals(listOf(false), onMain.toList())
        assertNotNull(state.value)
    }

    @Test
    fun theShownScreenLaysOutTheSimilarProductRows() {
        val intent = SimilarIngredientProductsActivity.ProductDetailIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 7, null)
        // setup shows the screen, so the list gets measured and laid out.
        val activity = Robolectric.buildActivity(SimilarIngredientProductsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        var waited = 0
        // Waits for the adapter to hold at least one item.
        while ((list.adapter?.itemCount ?: 0) == 0 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle lets the layout that follows the data run.
        shadowOf(Looper.getMainLooper()).idle()

        // The list takes the height above the selected product's shadow, so its first rows are drawn.
        assertTrue(list.height > 0)
        assertTrue(list.childCount > 0)
        // The analysed product, the one opened (product 7, not a product holding ingredient 7), heads the screen.
        val summary = ViewModelProvider(activity)[SimilarIngredientProductViewModel::class.java].summary.value!!
        // The expected name is read from the server's stored product 7, so the check follows the
        // server's data.
        assertEquals(server.store.byId("product", 7)!!["name"], summary.name)
        // findViewsWithText fills this list with every view whose text contains the name, ignoring
        // case.
        val named = ArrayList<android.view.View>()
        activity.requireViewById<android.view.View>(R.id.selected_product_item).findViewsWithText(named, summary.name, android.view.View.FIND_VIEWS_WITH_TEXT)
        // Exactly one view in the selected-product area shows the name: it is neither missing nor
        // repeated.
        assertEquals(1, named.size)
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
