package kr.co.dralero.valrazo.presentation.votes.detail

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.SnackBarState.SnackBarType
import kr.co.dralero.valrazo.presentation.votes.write.VoteWriteActivity
import kr.co.dralero.valrazo.presentation.votes.write.WriteVoteViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Vote actions through the app's graph and the backend stand-in: the vote screen's delete (jobs.md F18.1: the signed-in
 * user's own question is deleted and the screen says so), report, a vote cast and a report from the shown list, and
 * writing a question (F18.2).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class VoteActionsStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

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

    // F18.1: the delete menu of the user's own question in the shown list, confirmed in its dialog, deletes it.
    @Test
    @Config(qualifiers = "h1200dp")
    fun deletingTheUsersOwnQuestionRemovesItAndShowsTheDeletedNotice() {
        val own = server.store.all("vote").first { (it["user_id"] as Number).toInt() == 1 }
        showing(own) { activity ->
            val viewModel = ViewModelProvider(activity)[VoteDetailViewModel::class.java]
            confirmTheMenuOf(own, kr.co.dralero.valrazo.R.string.do_delete)
            idleUntil { viewModel.snackBarState.value.type != null }

            assertEquals(SnackBarType.DELETE_SUCCESS, viewModel.snackBarState.value.type)
            assertNull(server.store.byId("vote", own["id"].toString()))
        }
    }

    // F18.1: the report dialog's confirm reports another user's question; reporting it again is answered as a duplicate.
    @Test
    fun aReportedQuestionIsStoredAndASecondReportIsADuplicate() {
        val controller = Robolectric.buildActivity(VotesDetailActivity::class.java, VotesDetailActivity.DetailIntentFactory().createIntent(app)).create()
        val viewModel = ViewModelProvider(controller.get())[VoteDetailViewModel::class.java]
        val id = (server.store.all("vote").first { v -> (v["user_id"] as Number).toInt() != 1 && server.store.all("report").none { it["vote_id"] == v["id"] } }["id"] as Number).toInt()
        fun report(expected: SnackBarType) {
            viewModel.dispatchIntent(VoteDetailViewModel.VoteDetailIntent.PostVoteReport(id))
            val end = System.currentTimeMillis() + 15_000
            while (viewModel.snackBarState.value.type != expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(expected, viewModel.snackBarState.value.type)
        }

        report(SnackBarType.REPORT_SUCCESS)
        report(SnackBarType.REPORT_DUPLICATE)
        assertEquals(1, server.store.all("report").count { (it["vote_id"] as? Number)?.toInt() == id && (it["user_id"] as? Number)?.toInt() == 1 })
        controller.destroy()
    }

    // The shown vote list. Its cards animate without end, so the choreographer is paused: the clock moves only with
    // idleFor, and each Compose root (the screen's, a dialog's) is measured by hand (Robolectric draws no frame).
    private val roots = mutableListOf<ViewRootForTest>()

    private fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)

    /** The nodes of the shown roots, top first, by their text. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): Map<String?, SemanticsNode> = roots.toList().flatMap { root ->
        root.measureAndLayoutForTest()
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }.reversed().associateBy { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { t -> t.text } }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(20) }
    }

    /** The newest question of another user that user 1 has neither voted on nor reported. */
    private fun firstOpenQuestion(): Map<String, Any?> {
        fun mine(table: String, vote: Map<String, Any?>) = server.store.all(table).any { it["vote_id"] == vote["id"] && (it["user_id"] as Number).toInt() == 1 }
        return server.store.all("vote").filter { (it["user_id"] as Number).toInt() != 1 && !mine("cast", it) && !mine("report", it) }
            .maxBy { it["created_at"].toString() }
    }

    /** Shows the list until the vote's question is on screen. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun showing(vote: Map<String, Any?>, test: (VotesDetailActivity) -> Unit) {
        ShadowChoreographer.setPaused(true)
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(VotesDetailActivity::class.java, VotesDetailActivity.DetailIntentFactory().createIntent(app)).setup()
        try {
            idleUntil { vote["title"] in nodes() }
            test(controller.get())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
            ViewRootForTest.onViewCreatedCallback = null
            roots.clear()
        }
    }

    /** Taps the card's menu (the clickable nearest above its question) and the dialog's button of that text. */
    private fun confirmTheMenuOf(vote: Map<String, Any?>, button: Int) {
        val top = nodes().getValue(vote["title"].toString()).boundsInRoot.top
        walk(roots.first().semanticsOwner.unmergedRootSemanticsNode).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom <= top }
            .maxBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!()
        val text = app.getString(button)
        idleUntil { text in nodes() }
        generateSequence(nodes().getValue(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    // F18.1: an option of the first open question in the shown list, touched, casts the vote; the card then shows the
    // result (after the reward overlay's 1.7 s). Tall, so the card is above the list's bottom button.
    @Test
    @Config(qualifiers = "h1200dp")
    fun anOptionTouchedInTheListCastsTheVoteAndTheCardShowsTheResult() {
        val vote = firstOpenQuestion()
        @Suppress("UNCHECKED_CAST")
        val option = (vote["options"] as List<Map<String, Any?>>).last()
        showing(vote) {
            idleUntil { option["name"] in nodes() }
            val at = nodes().getValue(option["name"].toString()).boundsInRoot.center
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                roots.first().view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            idleUntil { "1명 참여 완료" in nodes() }
            assertEquals(listOf(true, true), listOf("1명 참여 완료", "100%").map { it in nodes() })
        }

        fun Any?.n() = (this as Number).toInt()
        assertEquals(listOf(listOf(vote["id"].n(), 1, option["id"].n())), server.store.all("cast").map { listOf(it["vote_id"].n(), it["user_id"].n(), it["option_id"].n()) })
    }

    // F18.1: the menu of another user's question in the shown list opens the report dialog, whose confirm reports it.
    @Test
    @Config(qualifiers = "h1200dp")
    fun theMenuOfAQuestionInTheListReportsItAfterTheDialog() {
        val vote = firstOpenQuestion()
        showing(vote) {
            confirmTheMenuOf(vote, kr.co.dralero.valrazo.R.string.do_accuse)
            idleUntil { server.store.all("report").any { it["vote_id"] == vote["id"] } }
        }

        assertEquals(listOf(1), server.store.all("report").filter { it["vote_id"] == vote["id"] }.map { (it["user_id"] as Number).toInt() })
    }

    // F18.2: the three written fields are posted as a new question; the write screen closes with its result.
    @Test
    fun aWrittenQuestionIsPostedAndTheWriteScreenClosesWithItsResult() {
        val controller = Robolectric.buildActivity(VoteWriteActivity::class.java, VoteWriteActivity.ActivityIntentFactory().createIntent(app)).create()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[WriteVoteViewModel::class.java]
        val before = server.store.all("vote").size
        viewModel.dispatchIntent(WriteVoteViewModel.VoteIntent.TitleChangedIntent(TextFieldValue("선크림 뭐가 나아요?")))
        viewModel.dispatchIntent(WriteVoteViewModel.VoteIntent.Option1ChangedIntent(TextFieldValue("톤업 선크림")))
        viewModel.dispatchIntent(WriteVoteViewModel.VoteIntent.Option2ChangedIntent(TextFieldValue("데일리 선젤")))
        shadowOf(Looper.getMainLooper()).idle()

        // The post button sends this intent.
        viewModel.dispatchIntent(WriteVoteViewModel.VoteIntent.PostVoteWriteIntent)
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val votes = server.store.all("vote")
        assertEquals(before + 1, votes.size)
        assertEquals("선크림 뭐가 나아요?", votes.last()["title"])
        controller.destroy()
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
