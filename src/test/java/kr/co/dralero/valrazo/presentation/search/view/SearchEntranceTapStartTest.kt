/*
 * Drives SearchEntranceActivity against a BackendServer that starts once per class, and checks
 * where taps on its Compose content lead. The helpers draw the window into a bitmap so Compose
 * lays out. They flatten the view tree and each Compose root's unmerged semantics tree into lists,
 * find a node by exact text, climb to its nearest clickable ancestor and invoke the click. Each
 * test polls the main looper until the expected data shows, then acts. The started screen is read
 * from the application shadow, and the signed-in user row is cleared after every test.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.SearchNavigator
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Taps on the shown search entrance (SearchEntranceActivity): a trending keyword of the product mode (under the selected
 * trend chip, its label readable) opens the keyword's results (job F6.1; the stand-in's trend links once opened the entrance again), a recommended theme of the ingredient
 * mode opens the ingredient search for that theme (job F7.1).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class, qualifiers = "w400dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchEntranceTapStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Clearing the user here means the ingredient test, which signs in no one, starts signed
        // out whatever ran before it.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Depth-first, with the root first: a group holding two leaves yields [group, child0, child1].
     * Any view that is not a ViewGroup ends the recursion.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The Compose nodes after a frame is drawn (Compose lays out and places its rows when it draws). */
    private fun nodes(root: View): List<SemanticsNode> {
        // The bitmap takes the root's size, so the root must already be laid out with a nonzero
        // width and height, or createBitmap throws.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // Only views that are Compose roots contribute. The unmerged tree keeps each text node
        // apart, so a label matches its own node.
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Joins a node's text parts into one string. Nodes without Text give null, which callers drop
     * or never match.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /**
     * Polls up to 100 rounds, each moving the main looper clock by 100 ms and then sleeping 30 ms
     * so background answers can post. It returns as soon as done() holds. If the rounds run out it
     * returns silently, and the caller's next lookup fails.
     */
    private fun settle(root: View, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    /** Taps the text's node (its nearest clickable ancestor) and returns the screen it starts. */
    private fun tap(root: View, label: String): Intent? {
        // first throws when no node has exactly this text, so the label must already be on screen.
        var node: SemanticsNode? = nodes(root).first { text(it) == label }
        // The text node itself may lack OnClick; this walks up parents to the first ancestor that
        // has it.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        var next: Intent? = null
        // Gives the click up to 50 rounds of 100 ms looper time to start an activity, and returns
        // null if none started.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
        }
        return next
    }

    @Test
    fun aTrendingKeywordOpensItsResults() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = SearchEntranceActivity.SearchEntranceIntentBuilder().openSearch(app, false, false, null, SearchNavigator.ContentType.Text)
        val controller = Robolectric.buildActivity(SearchEntranceActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        // Product names in the server's store; a node whose text is one of them is taken to be a
        // trending keyword.
        val names = server.store.all("product").map { it["name"].toString() }.toSet()
        settle(root) { nodes(root).any { text(it) in names } }
        // The keyword is the first node text, in depth-first order, that equals a product name.
        val keyword = nodes(root).mapNotNull(::text).first { it in names }
        // The selected trend chip (급상승) draws its label in a colour of its own, not its light grey fill, within the label's bounds.
        val label = nodes(root).first { text(it) == "급상승" }.boundsInWindow
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Passes when any pixel inside the chip label's bounds has a red channel below 0x80.
        assertTrue((label.left.toInt() until label.right.toInt()).any { x ->
            (label.top.toInt() until label.bottom.toInt()).any { y -> android.graphics.Color.red(shot.getPixel(x, y)) < 0x80 } })

        val next = tap(root, keyword)

        // Comparing both values as one list reports the target class and the searchQuery extra
        // together in a single failure.
        assertEquals(listOf(TextSearchResultActivity::class.java.name, keyword), listOf(next?.component?.className, next?.getStringExtra("searchQuery")))
        controller.pause().stop().destroy()
    }

    @Test
    fun aRecommendedThemeOpensItsIngredientSearch() {
        val intent = SearchEntranceActivity.SearchEntranceIntentBuilder().openSearch(app, false, false, null, SearchNavigator.ContentType.Ingredient)
        val controller = Robolectric.buildActivity(SearchEntranceActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        // Takes the first theme row whose theme_type is recommendation; its name is the text to
        // wait for and tap.
        val theme = server.store.all("theme").first { it["theme_type"] == "recommendation" }
        settle(root) { nodes(root).any { text(it) == theme["name"] } }

        val next = tap(root, theme["name"].toString())

        // The store's id is cast to Number and converted to Int to compare with the int extra. A
        // missing extra reads as 0.
        assertEquals(listOf(IngredientSearchResultActivity::class.java.name, (theme["id"] as Number).toInt()),
            listOf(next?.component?.className, next?.getIntExtra("extra_theme_id", 0)))
        controller.pause().stop().destroy()
    }

    @Test
    fun theStarterMissionsSearchPopupShowsItsMission() {
        // The popup's Lottie loops: a paused choreographer gives frames only as idleFor moves the clock (ReviewWriteStarterMissionStartTest).
        ShadowChoreographer.setPaused(true)
        // Unlike in the other tests, the third argument is true; this run expects the starter
        // mission popup.
        val intent = SearchEntranceActivity.SearchEntranceIntentBuilder().openSearch(app, false, true, null, SearchNavigator.ContentType.Text)
        // Shown: the entrance adds its product fragment from its composed toggle.
        val controller = Robolectric.buildActivity(SearchEntranceActivity::class.java, intent).setup()
        try {
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            // Collects texts from every showing dialog. A dialog is a window of its own, so the
            // activity's decorView does not reach it.
            fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) }
                .filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.mapNotNull(::text)
            val description = "검색 결과에서 보물을 찾으면 10P를 드려요"
            var rounds = 0
            // rounds++ in the condition caps the loop at 300 passes. Each pass awaits HTTP calls,
            // moves the paused clock 100 ms and sleeps 20 ms.
            while (description !in shown() && rounds++ < 300) {
                start.awaitHttpCalls()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }

            // The message lists every shown text, so a failure shows what the dialogs held
            // instead.
            assertTrue(shown().toString(), description in shown())
        } finally {
            // The finally block runs even after a failed assertion. The choreographer's paused
            // state belongs to the whole class, not to one test, so it must be reset for later
            // tests.
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
    }

    companion object {
        /**
         * Shared by all tests in the class; set only in startBackend.
         */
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
