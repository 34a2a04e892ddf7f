/*
 * Drives the colour-cosmetic search screen inside the full application, under AppStartTestRunner,
 * against a BackendServer started once for the class. Each test builds SearchCheckRalvoTiaActivity
 * only to the started state and waits by idling the main looper until the data or the list has
 * rows. It then creates and binds rows by hand, and runs pending data bindings explicitly wherever
 * it reads bound text or visibility.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.PopularColorAdapter
import adapter.RalvoTiaAdapter
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.PopularColorCosmeticsViewModel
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
 * The colour-cosmetic search (jobs.md F15.3): a popular colour row shows the product's brand and name
 * (the row binding's lost expressions); the search field's clear button follows the typed query.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ColourCosmeticRowsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs up to 300 rounds of idling and a 50 ms sleep, about 15 seconds in all, and returns
     * early once done holds. On timeout it falls through silently and leaves the next check to
     * fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Collects the text of every TextView in the tree, depth first, so a value is found wherever
     * the layout places it. Views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPopularColourRowShowsItsBrandAndName() {
        val search = Robolectric.buildActivity(SearchCheckRalvoTiaActivity::class.java, SearchCheckRalvoTiaActivity.IntentFactory().openHome(app))
            .create().start().get()
        val popular = checkNotNull(search.findViewById<RecyclerView>(ViewIds.popular_recycler_view))
        idleUntil { (popular.adapter?.itemCount ?: 0) > 0 }
        // The first popular colour held by the view model is what adapter position 0 should show.
        val first = checkNotNull(ViewModelProvider(search)[PopularColorCosmeticsViewModel::class.java].popularColors.value).first()

        val adapter = popular.adapter as PopularColorAdapter
        val holder = adapter.createViewHolder(popular, 0)
        adapter.bindViewHolder(holder, 0)
        // A row binds its values once attached; the row here is not, so its pending bindings run now.
        checkNotNull(DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)).executePendingBindings()

        val shown = texts(holder.itemView)
        // The list of shown texts is the failure message, so a mismatch prints what the row
        // actually displayed.
        assertTrue(shown.toString(), first.name in shown && first.brandName in shown)
    }

    @Test
    fun typingAQueryShowsTheClearButtonAndEmptyingItHidesIt() {
        val search = Robolectric.buildActivity(SearchCheckRalvoTiaActivity::class.java, SearchCheckRalvoTiaActivity.IntentFactory().openHome(app))
            .create().start().get()
        val query = checkNotNull(search.findViewById<EditText>(ViewIds.edit_text_search))
        val clear = checkNotNull(search.findViewById<View>(ViewIds.clear_image_view))
        // The screen is not attached, so its binding applies what the text watcher set when asked.
        val binding = checkNotNull(DataBindingUtil.findBinding<ViewDataBinding>(query))

        // A non-empty query must make the clear button VISIBLE. Emptying the field must make it
        // GONE, not INVISIBLE.
        query.setText("립")
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, clear.visibility)
        query.setText("")
        binding.executePendingBindings()
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun aTypedQueryListsTheMatchingColoursAndARowOpensItsCheck() {
        // The controller is kept so that the activity can be stopped and destroyed at the end of
        // the test.
        val controller = Robolectric.buildActivity(SearchCheckRalvoTiaActivity::class.java, SearchCheckRalvoTiaActivity.IntentFactory().openHome(app))
            .create().start()
        val search = controller.get()
        val viewModel = ViewModelProvider(search)[PopularColorCosmeticsViewModel::class.java]
        // Waits on the LiveData rather than on the list, because only the data is needed to pick a
        // query.
        idleUntil { viewModel.popularColors.value != null }
        // A popular colour's brand: the stand-in matches product and brand names.
        val brand = checkNotNull(viewModel.popularColors.value).first().brandName
        // Typing a brand name from the loaded popular colours makes a query that should return
        // matches.
        checkNotNull(search.findViewById<EditText>(ViewIds.edit_text_search)).setText(brand)

        // The query goes out after the field's debounce; its first page (offset 0, the page size) lists the matches.
        val results = checkNotNull(search.findViewById<RecyclerView>(ViewIds.search_recycler_view))
        // This wait also covers the field's debounce delay before the query is sent.
        idleUntil { (results.adapter?.itemCount ?: 0) > 0 }
        val found = checkNotNull(viewModel.searchResults.value)
        assertTrue(found.isNotEmpty())

        // A result row opens the check screen for its product.
        val adapter = results.adapter as RalvoTiaAdapter
        val holder = adapter.createViewHolder(results, 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // takes the next recorded intent, or null if there is none.
        val next = shadowOf(search).nextStartedActivity
        assertEquals(CheckColorCosmeticsActivity::class.java.name, next?.component?.className)
        // The row must pass its product's id under the productId extra. The default 0 appears only
        // when the extra is missing.
        assertEquals(found.first().id, next?.getIntExtra("productId", 0))
        start.awaitHttpCalls()
        controller.stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One backend serves every test in the class. It starts before the first test and
            // shuts down after the last.
            server = BackendServer.startForApp()
            // Sets the Facebook SDK's request domain to localhost before any activity of the app
            // is built.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
