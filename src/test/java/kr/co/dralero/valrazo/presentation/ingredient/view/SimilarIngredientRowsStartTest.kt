/*
 * Starts the two similar-ingredient screens on a local backend, under the app's own start runner
 * and application, and checks that their list rows draw text from the data the screens' view
 * models loaded. Each test builds its activity from that activity's intent factory and polls the
 * RecyclerView until it holds at least two items. It then gathers the text of every TextView under
 * the list and looks for values read back from the activity's view model. The backend is started
 * once before all tests of the class and shut down after them.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientHintViewModel
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The similar-ingredient screens' rows show the stand-in's values (their layouts' binding expressions were lost,
 * so the rows drew blank).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SimilarIngredientRowsStartTest {

    @Test
    fun theHintRowsShowTheSectionTitleAndProductName() {
        val intent = SimilarIngredientEntranceActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start, resume and visible, so the list is
        // attached and its rows can be laid out.
        val activity = Robolectric.buildActivity(SimilarIngredientEntranceActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitForRows(list)

        // The activity's own ViewModelProvider returns the view model instance the screen holds,
        // so the expected title and name are whatever the screen itself loaded rather than fixed
        // strings.
        val section = ViewModelProvider(activity)[SimilarIngredientHintViewModel::class.java].hintSections.value!!.first()
        val texts = textsOf(list)
        assertTrue(texts.toString(), section.title in texts)
        assertTrue(texts.toString(), section.products.first().name in texts)
    }

    @Test
    fun theResultRowsShowTheCategoryNameAndEachRowItsProduct() {
        // a finger works the device: in touch mode no clickable row takes the focus, which would scroll the list to it
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        try {
            // The expected values below are read back from the view model, so the test does not
            // depend on what the backend returns for these arguments.
            val intent = SimilarIngredientProductsActivity.ProductDetailIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 7, null)
            val activity = Robolectric.buildActivity(SimilarIngredientProductsActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
            waitForRows(list)

            val state = ViewModelProvider(activity)[SimilarIngredientProductViewModel::class.java].state.value!!
            val texts = textsOf(list)
            assertTrue(texts.toString(), state.targetCategoryName in texts)
            // the first row's product: its brand and name above its shared ingredients
            val product = state.products.first()
            assertTrue(texts.toString(), product.brandName in texts && product.name in texts)
        } finally {
            // Reset in finally, so a failing assertion does not leave touch mode on for later
            // tests in the same process.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        }
    }

    /**
     * Polls the main looper until the adapter reports two or more items or the budget runs out,
     * and does not fail on timeout, leaving that to the assertions.
     */
    private fun waitForRows(list: RecyclerView) {
        var waited = 0
        // waited++ is compared before it is incremented, so the loop sleeps at most 300 times at
        // 50 ms each, about 15 s in all.
        while ((list.adapter?.itemCount ?: 0) < 2 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A last idle runs any layout or binding posted after the final item-count check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the tree depth-first in child index order and collects each TextView's text; views
     * that are neither contribute nothing. Only attached children are visited, so rows the
     * RecyclerView has not laid out are not searched.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Sets the domain the Facebook SDK uses to localhost for the app's start in these
            // tests.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
