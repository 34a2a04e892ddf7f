package kr.co.dralero.valrazo.presentation.search.view

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.text.input.TextFieldValue
import androidx.databinding.DataBindingUtil
import app.databinding.ComposeListBinding
import app.dto3.ProductPrediction
import backend.BackendServer
import com.facebook.FacebookSdk
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CopyOnWriteArrayList
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * Typing in the search suggestions screen places the autocomplete list, which asks the stand-in for the
 * predictions of the typed text: the answer (received on an io thread) reaches the list on the main thread.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SearchAutocompleteStartTest {

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
    }

    @Test
    fun typedTextShowsTheServersPredictions() {
        // A LiveData set on the io thread throws there; Rx hands it to the error handler (the app's
        // handler would end the process).
        val failures = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchSuggestionsActivity::class.java)
            .putExtra(SearchSuggestionsActivity.EXTRA_QUERY, "")
        // Created and started (the list fragment's view is made on start), not shown.
        val activity = Robolectric.buildActivity(SearchSuggestionsActivity::class.java, intent).create().start().get()

        activity.handleTextChange(TextFieldValue(), TextFieldValue("토너")) { }
        var items: List<*>? = null
        var binding: ComposeListBinding? = null
        var waited = 0
        while (items == null && failures.isEmpty() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchProductAutocompleteFragment>().singleOrNull()
            binding = fragment?.view?.let { DataBindingUtil.getBinding<ComposeListBinding>(it) }
            items = binding?.mItems
            if (items == null) Thread.sleep(50)
        }

        assertEquals(emptyList<Throwable>(), failures)
        val products = server.store.all("product").map { it["name"].toString() }
        val names = items!!.map { (it as ProductPrediction).name }
        assertTrue(names.isNotEmpty())
        assertTrue(names.first() in products)
        // Laid out as a frame would: the list's layout manager comes from the layout (the screen sets none).
        binding!!.executePendingBindings()
        binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.recyclerView.layout(0, 0, 1080, 1920)
        assertTrue(binding.recyclerView.childCount > 0)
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
