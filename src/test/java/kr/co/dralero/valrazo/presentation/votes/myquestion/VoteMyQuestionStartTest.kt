package kr.co.dralero.valrazo.presentation.votes.myquestion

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
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My vote questions (jobs.md F18.3), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class VoteMyQuestionStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // A signed-in user (the screens' data are the user's); AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    // F18.3: the list shows the user's own questions only (not one the user just voted on), and a card's refresh
    // reloads that question (its count of voters). Shown (Compose lays out only in a window) and destroyed at the end.
    @Test
    fun theListShowsTheUsersOwnQuestionsAndACardsRefreshReloadsIt() {
        // A newer question of another user that this user voted on.
        val others = server.store.insert("vote", mapOf("user_id" to 2, "title" to "다른 사람의 새 질문", "options" to server.store.byId("vote", 2)!!["options"]))
        server.store.insert("cast", mapOf("vote_id" to others["id"], "user_id" to 1, "option_id" to 1))
        val controller = Robolectric.buildActivity(VoteMyQuestionActivity::class.java, VoteMyQuestionActivity.IntentFactory().createIntent(app)).setup()
        try {
            fun nodes() = views(controller.get().window.decorView).filterIsInstance<ViewRootForTest>()
                .flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }
            fun texts(node: SemanticsNode? = null) = (node?.let(::descendants) ?: nodes())
                .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }
            fun waitFor(text: String) {
                val end = System.currentTimeMillis() + 15_000
                while (text !in texts() && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // The stand-in's vote 1 is the user's newest own question (the first card shown).
            val first = "톤업 선크림 vs 두피 쿨링 샴푸, 뭐가 나아요?"
            waitFor(first)
            assertTrue(texts().toString(), first in texts())
            assertFalse("다른 사람의 새 질문" in texts())

            // Another user votes on question 1; its card's refresh (the first tap target after its question) shows the new count.
            server.store.insert("cast", mapOf("vote_id" to 1, "user_id" to 2, "option_id" to 1))
            val all = nodes()
            all.drop(all.indexOfFirst { texts(it) == listOf(first) }).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            waitFor("1명 참여 완료")
            assertTrue(texts().toString(), "1명 참여 완료" in texts())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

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
