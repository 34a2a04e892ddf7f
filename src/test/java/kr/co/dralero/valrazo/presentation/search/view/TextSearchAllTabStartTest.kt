/*
 * Robolectric tests that open TextSearchResultActivity for a keyword with a user stored in the
 * database, then poll the ALL tab until its content appears. Each poll advances the main looper
 * and draws the decor view into a bitmap so Compose lays out its lazy rows. It then reads every
 * text from the unmerged semantics trees of the Compose roots under the page. One test checks the
 * section's count label, the matching product names from the server's store and a dotted date. The
 * other taps a rated product row and checks which activity it starts and with what product id. One
 * BackendServer per class answers all requests.
 */
package kr.co.dralero.valrazo.presentation.search.view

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
import app.user2.UserProfile
import backend.BackendServer
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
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
import java.time.Duration

/**
 * A keyword search opens on the ALL tab (TextSearchResultAllFragment, a Compose page in the result pager): signed in,
 * the tab draws the blocks SearchResultViewModel builds from the stand-in's search/all answer, here the products
 * section with its count and the matching products.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class, qualifiers = "w400dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextSearchAllTabStartTest {

    /**
     * A getter, so every use reads the application Robolectric has set up for the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Waited on first, and only then is the stored user removed, so the next test starts with
        // no user in the database.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Depth-first list of the view and all its descendants, root first; a view that is not a
     * ViewGroup yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The page's Compose texts after a frame is drawn (Compose lays out its lazy rows when it draws). */
    private fun texts(root: View, page: View): List<String> {
        // Drawing into a throwaway bitmap the size of the root makes Compose lay out its rows. The
        // root must already have a nonzero size, which setup() under the configured qualifiers
        // gives it.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // Only Compose roots under page are searched. A node whose Text holds several parts is
        // joined into one string, and nodes without text are dropped.
        return views(page).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } }
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun theAllTabDrawsTheMatchingProducts() {
        // Products whose store name contains this query are the rows the tab must draw.
        val query = "토너"
        // A user row in the database lets the search run signed in; signOut removes it after the
        // test.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory().createIntent(app, query, null, null, null, 0)
        // setup() creates, starts, resumes and makes the activity visible, so the decor view has a
        // size to draw into.
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        // Expected names come straight from the server's product store, using a plain substring
        // match on the name field.
        val expected = server.store.all("product").map { it.text("name") }.filter { it.contains(query) }

        // Review rows show their date as the server words it (yyyy.MM.dd), not a raw timestamp.
        val date = Regex("\\d{4}\\.\\d{2}\\.\\d{2}")
        var shown = emptyList<String>()
        // Up to 100 polls. Each one moves the looper clock 100 ms and sleeps 30 ms of real time so
        // answers from other threads can arrive.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Early on the ALL page may not exist yet; firstOrNull then leaves page null and shown
            // empty for this round.
            val page = controller.get().supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<TextSearchResultAllFragment>().firstOrNull()?.view
            shown = page?.let { texts(root, it) }.orEmpty()
            // Stops once every expected name and at least one yyyy.MM.dd text are drawn. If that
            // never happens, the loop runs out and the assertions below print what was shown.
            if (expected.all { it in shown } && shown.any { it.matches(date) }) break
            Thread.sleep(30)
        }

        // An empty expectation would let expected.all pass trivially, so at least one product must
        // match the query.
        assertTrue(expected.isNotEmpty())
        // The count label must appear with the number of matches appended, e.g. 3 matching
        // products give the label, a space and 3.
        assertTrue("ALL tab shows $shown", "제품 ${expected.size}" in shown && expected.all { it in shown } && shown.any { it.matches(date) })
        // Takes the activity down through its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun aTappedProductRowOpensItsDetail() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory().createIntent(app, "토너", null, null, null, 0)
        val controller = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        // Unmerged nodes keep each text on the row's own children, which is where the row search
        // below looks.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()
        // A product row (its caption holds the rating), not a shopping row of the same name.
        var row: SemanticsNode? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Called only so a frame is drawn and Compose lays out the rows; the texts it returns
            // are ignored.
            texts(root, root)
            // The first clickable node that has a child text starting with a star is taken as the
            // product row.
            row = views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { text(it).startsWith("★") } }
            if (row != null) break
            Thread.sleep(30)
        }
        // The store product whose name equals one of the row's child texts; first throws if none
        // matches.
        val product = server.store.all("product").first { p -> row!!.children.any { text(it) == p.text("name") } }

        // The row's click action is invoked directly, as a tap would. Idling afterwards lets the
        // activity start be recorded.
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow application records started activities; the next one must be
        // ProductDetailActivity carrying the product's encrypted_product_id.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(listOf(ProductDetailActivity::class.java.name, product.text("encrypted_product_id")),
            listOf(next?.component?.className, next?.getStringExtra("encrypted_product_id")))
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * One server per test class, started before the first test and shared by all of them.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Sends the Facebook SDK's requests to localhost rather than its public domain.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Shuts the shared server down after the last test of the class.
            server.shutdown()
        }
    }
}
