/*
 * Exercises SearchSuggestionsActivity against a BackendServer in two ways. One test feeds typed
 * text in so the autocomplete fragment fills with predictions, lays out its list and taps the
 * first row. The other sets text through the search bar's Compose field and fires its IME action.
 * Both read the next started activity from the activity's shadow. They check that it targets
 * TextSearchResultActivity with the expected searchQuery extra and that the suggestions screen is
 * finishing.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import backend.BackendServer
import com.facebook.FacebookSdk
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
import java.time.Duration

/**
 * Typed text on the search suggestions screen lists the server's predictions; tapping a plain prediction opens the
 * keyword results for that prediction and closes the suggestions; typed text submitted from the keyboard opens the
 * results of that text, trimmed.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SearchPredictionTapStartTest {

    @After
    fun awaitCalls() {
        start.awaitHttpCalls()
    }

    /**
     * Depth-first search for a TextView: returns the view itself if it is one, otherwise the first
     * match among its children in order, or null when there is none.
     */
    private fun firstText(view: View): TextView? = view as? TextView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstText(group.getChildAt(it)) } }

    @Test
    fun aTappedPredictionOpensItsKeywordResults() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchSuggestionsActivity::class.java)
            .putExtra(SearchSuggestionsActivity.EXTRA_QUERY, "")
        // Shown: the prediction list lays out its rows in the window.
        val controller = Robolectric.buildActivity(SearchSuggestionsActivity::class.java, intent).setup()
        val activity = controller.get()
        // Simulates the field changing from empty to the query; the trailing callback is a no-op.
        activity.handleTextChange(TextFieldValue(), TextFieldValue("토너")) { }
        var fragment: SearchProductAutocompleteFragment? = null
        // Up to 300 rounds of idling plus a 50 ms sleep. The loop stops once exactly one
        // autocomplete fragment exists and its adapter has rows; singleOrNull gives null for none
        // or several.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchProductAutocompleteFragment>().singleOrNull()
            if ((fragment?.recyclerView?.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
        }
        // The list's layout manager and rows come with the binding's pending bindings.
        fragment!!.view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) }?.executePendingBindings()
        val list = fragment!!.recyclerView
        // A RecyclerView creates child views only on layout, so without a fixed 1080x1920 measure
        // and layout, getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        // The row's first TextView holds the prediction text, which is expected back as
        // searchQuery.
        val name = firstText(row)!!.text.toString()

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TextSearchResultActivity::class.java.name, next.component!!.className)
        assertEquals(name, next.getStringExtra("searchQuery"))
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun textSubmittedFromTheKeyboardOpensItsTrimmedKeywordResults() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchSuggestionsActivity::class.java)
            .putExtra(SearchSuggestionsActivity.EXTRA_QUERY, "")
        val controller = Robolectric.buildActivity(SearchSuggestionsActivity::class.java, intent).setup()
        val activity = controller.get()
        // The search bar's text field, as the keyboard reaches it.
        fun field(): SemanticsNode {
            // Idles 500 ms of looper time before every lookup, so each action acts on a node read
            // after the previous recomposition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            // The top bar's first child is the Compose root, and the field is the first node that
            // exposes SetText.
            return walk((activity.binding.topBar.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
                .first { SemanticsActions.SetText in it.config }
        }
        // The set text ends in a space; the expected searchQuery has it trimmed.
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("수분 크림 "))
        field().config[SemanticsActions.OnImeAction].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TextSearchResultActivity::class.java.name, next.component!!.className)
        assertEquals("수분 크림", next.getStringExtra("searchQuery"))
        assertTrue(activity.isFinishing)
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
