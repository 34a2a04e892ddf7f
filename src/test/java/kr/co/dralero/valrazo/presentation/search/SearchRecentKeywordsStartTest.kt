/*
 * Robolectric tests of the recent keywords that SearchSuggestionsActivity shows for an empty
 * query. The keywords are held by the SearchHistoryViewModel of its
 * SearchProductRecommendFragment. The first test saves three keywords, deletes one and refreshes,
 * then checks that the rest come back newest first. The second searches on
 * TextSearchResultActivity and checks that the keyword leads the list of a later suggestions
 * screen. Both send empty text through handleTextChange and idle the main looper, so the fragment
 * is attached before it is looked up. After each test, outstanding HTTP calls are awaited.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.dto3.SearchTab
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.search.view.SearchSuggestionsActivity
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultActivity
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchHistoryViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search suggestions screen opened with no text lists the recent searches; a chip's delete icon takes that one
 * keyword out and leaves the others in their order (it once left only the deleted keyword).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SearchRecentKeywordsStartTest {

    @After
    fun awaitCalls() {
        start.awaitHttpCalls()
    }

    @Test
    fun deletingARecentKeywordKeepsTheOthers() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchSuggestionsActivity::class.java)
            .putExtra(SearchSuggestionsActivity.EXTRA_QUERY, "")
        // The activity is only created and started; the fragment appears after the text change
        // below.
        val activity = Robolectric.buildActivity(SearchSuggestionsActivity::class.java, intent).create().start().get()
        // An empty search bar shows the recent and recommended keywords.
        activity.handleTextChange(TextFieldValue(), TextFieldValue("")) { }
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one such fragment is attached, which is why the lookup
        // follows the idle above.
        val recent = activity.supportFragmentManager.fragments.filterIsInstance<SearchProductRecommendFragment>().single()
        // Scoping ViewModelProvider to the fragment gives the fragment's own view model, the one
        // its chips use.
        val history = ViewModelProvider(recent)[SearchHistoryViewModel::class.java]
        // Saved in the order 토너, 크림, 선크림.
        listOf("토너", "크림", "선크림").forEach(history::saveKeyword)

        // What the chip's delete icon runs.
        history.deleteKeyword("크림")
        // Reloads the list so that keywords.value reflects the delete before the assert.
        history.refreshKeywords()

        // Worked trace: saved 토너, 크림, 선크림; 크림 is removed; the rest, newest first, are 선크림 and then
        // 토너.
        assertEquals(listOf("선크림", "토너"), history.keywords.value)
    }

    /** A keyword searched on the result screen comes first among the recent searches of the empty search bar. */
    @Test
    fun aSearchedKeywordLeadsTheRecentSearches() {
        val app = RuntimeEnvironment.getApplication()
        val result = TextSearchResultActivity.TextSearchResultIntentFactory().createIntent(app, "세럼", null, null, SearchTab.ALL.id, 0)
        // The result screen for 세럼 is created and started, and the idle after it lets its work run
        // before the suggestions screen opens.
        Robolectric.buildActivity(TextSearchResultActivity::class.java, result).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Intent(app, SearchSuggestionsActivity::class.java).putExtra(SearchSuggestionsActivity.EXTRA_QUERY, "")
        val activity = Robolectric.buildActivity(SearchSuggestionsActivity::class.java, intent).create().start().resume().get()
        activity.handleTextChange(TextFieldValue(), TextFieldValue("")) { }
        shadowOf(Looper.getMainLooper()).idle()
        val recent = activity.supportFragmentManager.fragments.filterIsInstance<SearchProductRecommendFragment>().single()

        // firstOrNull yields null on an empty history, so the assert reports null instead of
        // throwing.
        assertEquals("세럼", ViewModelProvider(recent)[SearchHistoryViewModel::class.java].keywords.value.firstOrNull())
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
