/*
 * Drives the ingredient dictionary against a local backend. The first test signs a user in,
 * presses the insert screen's dictionary button in its Compose tree, and starts the activity from
 * the intent that click produced. It then checks the entrance tabs and topics and runs a search.
 * The second test opens the dictionary directly, types to trigger autocomplete, and picks the
 * suggestion. Each test ends by waiting for outstanding HTTP calls and clearing the stored user.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TabHost
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.search.IngredientDictionaryEntranceFragment
import kr.co.dralero.valrazo.presentation.search.SRCHIngredientInsertActivity
import kr.co.dralero.valrazo.presentation.search.SearchIngredientAutocompleteFragment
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
import java.time.Duration

/**
 * Job F7.2: the ingredient dictionary, opened by the app's PointNavigator (the ingredient insert screen's
 * dictionary button, the web bridge's openIngredientDictionary), signed in, with the backend stand-in; shown from the
 * insert screen's button, its two tabs over the topics.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class IngredientDictionaryStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * HTTP calls are awaited before the user is cleared, so a late response cannot land after the
     * next test has started.
     */
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Idles the main looper and checks `done` up to 300 times with 50ms sleeps, about 15s in all.
     * On timeout it returns silently, and the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theDictionaryShowsItsTopicsAndASearchListsTheMatchingIngredients() {
        // Storing a profile in the database is what makes the app treat the user as signed in.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // Reached as a user reaches it: the shown ingredient insert screen's 성분 사전 보기 button.
        val insert = Robolectric.buildActivity(SRCHIngredientInsertActivity::class.java, SRCHIngredientInsertActivity.IntentBuilder().createIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first list of a semantics node and all of its descendants, root first.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // The unmerged tree keeps the label text as its own node, so the node can be matched by
        // its exact text.
        val label = walk((insert.findViewById<ComposeView>(ViewIds.compose_ingredient_dictionary)!!.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { t -> t.text } == "성분 사전 보기" }
        // The text node itself may carry no click action, so the walk climbs through parents to
        // the nearest clickable ancestor and invokes its action.
        generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The click only records the intent it would start; that intent is what the dictionary
        // activity is built from below.
        val intent = shadowOf(insert).nextStartedActivity
        val activity = Robolectric.buildActivity(IngredientDictionaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one entrance fragment must be attached; single() fails on zero or several.
        val entrance = activity.supportFragmentManager.fragments.filterIsInstance<IngredientDictionaryEntranceFragment>().single()
        val entranceView = entrance.requireView()
        val tabs = entranceView.findViewById<TabHost>(ViewIds.tab_host)!!.tabWidget
        // Collects the text of shown TextViews depth-first, so the list follows the tabs'
        // on-screen order, and hidden labels are skipped.
        fun texts(v: View): List<String> = (v as? android.widget.TextView)?.takeIf { it.isShown }?.let { listOf(it.text.toString()) }
            ?: ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        assertEquals(listOf("화해 성분 정보", "최근 검색 성분"), texts(tabs))
        val topics = entranceView.findViewById<ListView>(ViewIds.list_view)!!.adapter
        // The topic list's adapter must hold exactly five entries.
        assertEquals(5, topics.count)

        // Typed, then the search button.
        activity.findViewById<android.widget.EditText>(ViewIds.ingre_dic_search_edit_text)!!.setText("글리")
        // The search runs only when the button is pressed; entering text alone does not start it
        // here.
        activity.findViewById<View>(ViewIds.ingre_dic_search_btn)!!.performClick()
        val results = activity.findViewById<ListView>(ViewIds.ingre_dic_search_result)!!
        idleUntil { results.adapter.count > 0 }

        // The results container becomes visible once a search has been run.
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.ingre_dic_contents_container_with_back_stack)!!.visibility)
        // The only match for the typed prefix is asserted by its primary name.
        assertEquals(listOf("글리세린"), (0 until results.adapter.count).map { (results.adapter.getItem(it) as LegacyIngredientDto).primaryName })
    }

    @Test
    fun aTypedNameOffersItsIngredientAndAPickShowsIt() {
        // No intent is passed here, so the activity opens with default extras and no user is
        // stored.
        val activity = Robolectric.buildActivity(IngredientDictionaryActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(ViewIds.ingre_dic_search_edit_text)!!.setText("글리")
        // The typing pause (700 ms) starts the autocomplete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // Returns null until the autocomplete fragment is attached and its view exists.
        fun list() = activity.supportFragmentManager.fragments.filterIsInstance<SearchIngredientAutocompleteFragment>().singleOrNull()
            ?.view?.findViewById<ListView>(ViewIds.autocomplete_list)
        idleUntil { (list()?.adapter?.count ?: 0) > 0 }
        val list = list()!!
        // getView builds the first row outside any layout pass, so its text can be read directly.
        val row = list.adapter.getView(0, null, list)
        assertEquals("글리세린", row.findViewById<android.widget.TextView>(ViewIds.item_search_query_text)?.text?.toString())

        // Clicking that row with position 0 stands in for the user picking the first suggestion.
        list.performItemClick(row, 0, 0)
        val results = activity.findViewById<ListView>(ViewIds.ingre_dic_search_result)!!
        idleUntil { (results.adapter?.count ?: 0) > 0 }

        assertEquals(listOf("글리세린"), (0 until results.adapter.count).map { (results.adapter.getItem(it) as LegacyIngredientDto).primaryName })
    }

    /**
     * One backend serves every test in the class; it starts before the first test and stops after
     * the last.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost, so its requests target the local
            // machine.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
