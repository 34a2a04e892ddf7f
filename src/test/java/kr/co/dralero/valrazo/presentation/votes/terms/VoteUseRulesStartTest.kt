/*
 * Opens VoteUseRulesActivity through its IntentFactory under the app's runner and Application
 * class, then polls until the Compose text of the window contains every expected notice string or
 * 15 seconds pass. views walks the Android view tree depth-first, descendants walks each Compose
 * host's unmerged semantics tree, and texts() combines the two into one flat list of strings. The
 * companion creates the BackendServer once before any test and shuts it down after the last one,
 * so it is up for every test in the class.
 */
package kr.co.dralero.valrazo.presentation.votes.terms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * The vote usage rules (jobs.md F18.4), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class VoteUseRulesStartTest {

    /**
     * A getter, so each access reads RuntimeEnvironment's current application instead of one
     * captured when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // F18.4: the rules list the server's vote notices, each title with its text. Shown (Compose lays out only in a
    // window) and destroyed at the end.
    @Test
    fun theRulesShowTheServersVoteNotices() {
        // setup() takes the activity through create, start and resume and makes it visible.
        val controller = Robolectric.buildActivity(VoteUseRulesActivity::class.java, VoteUseRulesActivity.IntentFactory().createIntent(app)).setup()
        try {
            // A local function, so each call re-scans the live tree. Each node's Text entries are
            // joined with spaces, and nodes without text are dropped.
            fun texts() = views(controller.get().window.decorView).filterIsInstance<ViewRootForTest>()
                .flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }
                .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }
            // The stand-in's two vote notices (notice.json, type "vote").
            val notices = listOf("투표 이용 안내", "투표는 하루 한 번 만들 수 있어요", "투표 운영 정책", "욕설이 담긴 투표는 지워져요")
            // The deadline is wall-clock milliseconds, 15 seconds from now.
            val end = System.currentTimeMillis() + 15_000
            // Each pass runs the main looper's queued tasks, then sleeps so work on other threads
            // can progress before the next check.
            while (!texts().containsAll(notices) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // texts() is passed as the message, so a failure shows what was on screen.
            assertTrue(texts().toString(), texts().containsAll(notices))
        } finally {
            // Runs even when the assertion fails, so the activity is torn down in the reverse
            // order of setup.
            controller.pause().stop().destroy()
        }
    }

    /**
     * A preorder traversal in which the root comes first; a non-ViewGroup yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The same preorder walk, over semantics nodes.
     */
    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once, before any test in the class.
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
