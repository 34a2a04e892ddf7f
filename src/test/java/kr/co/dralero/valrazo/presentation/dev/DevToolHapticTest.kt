/*
 * Drives the dev tool screen through its Compose semantics tree under Robolectric and checks that
 * tapping the vibration button makes the system vibrator play one 100 ms pulse with no repeat. The
 * test finds the node whose text reads "timings (millis)", climbs to the editable field that holds
 * it, then takes the first clickable, non-editable sibling after that field in the same row as the
 * button. The companion starts a backend server once before the class's tests, stops it after all
 * of them, and points the Facebook SDK domain at localhost.
 */
package kr.co.dralero.valrazo.presentation.dev

import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dev tool's haptic test (jobs.md F20.4): the vibration button plays the typed pulse once (default 100 ms).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DevToolHapticTest {

    /**
     * A getter, so each use fetches the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theVibrationButtonPlaysTheTypedPulse() {
        // Shown (Compose lays out only in a window), and destroyed at the end.
        val controller = Robolectric.buildActivity(DevToolActivity::class.java,
            DevToolActivity.DevToolIntentFactory().createIntent(app)).setup()
        try {
            // Runs queued main-looper work so the first composition and layout are done before the
            // semantics tree is read.
            shadowOf(Looper.getMainLooper()).idle()
            // Walks every view under the decor view and keeps the Compose roots; the unmerged
            // trees keep label text and actions on separate nodes, which the parent walks below
            // rely on.
            val root = views(controller.get().window.decorView).filterIsInstance<ViewRootForTest>()
                .flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }
            val timings = root.first { textOf(it) == "timings (millis)" }
                .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.SetText) != null } }
            val row = checkNotNull(timings.parent).children
            // Dropping the row's nodes up to and including the field makes the match come after
            // it; rejecting SetText skips any other text field in the row.
            val vibrate = row.drop(row.indexOfFirst { it.id == timings.id } + 1).first {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null
            }

            // Calls the click action directly instead of a touch event, then idles so the posted
            // work reaches the vibrator.
            vibrate.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()

            val vibrator = checkNotNull(app.getSystemService(Vibrator::class.java))
            // The shadow vibrator records the last request: a one-element pattern of 100 with
            // repeat -1 means a single 100 ms pulse played once.
            assertArrayEquals(longArrayOf(100), shadowOf(vibrator).pattern)
            assertEquals(-1, shadowOf(vibrator).repeat)
        } finally {
            // Runs even when an assertion fails, so the shown activity does not outlive this test.
            controller.pause().stop().destroy()
        }
    }

    /**
     * Root first, then each child's subtree in child order; a view that is not a ViewGroup adds
     * only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

    /**
     * Joins all text entries with a space; a node without text gives an empty string, so it never
     * matches a non-empty label.
     */
    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

    companion object {
        /**
         * Set by startBackend before any test runs; stopBackend fails if that never happened.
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
