/*
 * A Robolectric test that opens a keyword search for a user stored in the database, selects the
 * fourth tab of the screen's first TabLayout, and waits for the review page to draw. Each poll
 * advances the main looper and draws the decor view so Compose lays out its rows. It then collects
 * the texts under TextSearchResultReviewFragment's view and reads SearchReviewViewModel's uiState
 * from the result fragment's scope. The test passes when a Success state holds reviews and the
 * page shows the first review's contents, the formatted total and the review count label. One
 * BackendServer per class answers the requests.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import com.google.android.material.tabs.TabLayout
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SyroRexWriteComponent
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The REVIEW tab of a keyword search (TextSearchResultReviewFragment, a Compose page in the result pager): signed in,
 * picking the tab draws the review count and the reviews SearchReviewViewModel loads (reviews, count and the filter
 * and order chips together; the stand-in once sent filter types the app has no name for, and the tab stayed blank).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class, qualifiers = "w400dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextSearchReviewTabStartTest {

    /**
     * A getter, so each use reads the application Robolectric has set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Waited on before the stored user is removed, so the next test starts with no user in the
        // database.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Depth-first list of the view and every descendant, root first; a plain View yields only
     * itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The page's Compose texts after a frame is drawn (Compose lays out its lazy rows when it draws). */
    private fun texts(root: View, page: View): List<String> {
        // Drawing into a bitmap the size of the root makes Compose lay out its lazy rows. The root
        // needs a nonzero size, which setup() gives it.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // Only Compose roots under page are searched. Each node's Text parts are joined, and nodes
        // without text are dropped.
        return views(page).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } }
    }

    @Test
    fun theReviewTabDrawsTheFoundReviews() {
        // A user row in the database lets the search run signed in; signOut clears it afterwards.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory().createIntent(app, "토너", null, null, null, 0)
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        val resultFragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        // Half a second of looper time lets the pager and its tabs settle before a tab is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Index 3 is taken as the review tab; getTabAt returns null, and the !! then throws, if
        // there are fewer tabs.
        views(root).filterIsInstance<TabLayout>().first().getTabAt(3)!!.select()
        // Taken from the result fragment's store, so the loop can check the loaded state as well
        // as the drawn page.
        val viewModel = ViewModelProvider(resultFragment)[SearchReviewViewModel::class.java]

        var shown = emptyList<String>()
        var result: SyroRexWriteComponent.Success? = null
        for (i in 0 until 100) {
            // Up to 100 polls, each moving the looper clock 100 ms and then sleeping 30 ms of real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The review page may not exist yet; firstOrNull then leaves shown empty for this
            // round.
            val page = resultFragment.childFragmentManager.fragments.filterIsInstance<TextSearchResultReviewFragment>().firstOrNull()?.view
            shown = page?.let { texts(root, it) }.orEmpty()
            // Any state other than Success reads as null here.
            result = viewModel.uiState.value as? SyroRexWriteComponent.Success
            // Stops only when the state has reviews and the first review's contents are already
            // drawn on the page.
            if (result != null && result.reviews.isNotEmpty() && result.reviews.first().contents in shown) break
            Thread.sleep(30)
        }

        // The message prints the whole state, so a failure shows which state the view model
        // stopped in.
        assertTrue("review state ${viewModel.uiState.value}", result != null && result.reviews.isNotEmpty())
        val countLabel = app.getString(R.string.review_count)
        // %,d groups digits in threes in the default locale, e.g. a total of 1234 must appear as
        // 1,234, next to the count label from resources.
        assertTrue("REVIEW tab shows $shown", result!!.reviews.first().contents in shown && "%,d".format(result.totalCount) in shown && countLabel in shown)
        // Takes the activity down through its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server per class, shared by its tests and shut down after the last one.
            server = BackendServer.startForApp()
            // Sends the Facebook SDK's requests to localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
