package kr.co.dralero.valrazo.presentation.votes.detail

import android.app.Activity
import android.os.Looper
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

/**
 * Vote actions through the app's graph and the backend stand-in: the vote screen's delete (jobs.md F18.1: the signed-in
 * user's own question is deleted and the screen says so) and writing a question (F18.2).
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

    @Test
    fun deletingTheUsersOwnQuestionRemovesItAndShowsTheDeletedNotice() {
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val controller = Robolectric.buildActivity(VotesDetailActivity::class.java, VotesDetailActivity.DetailIntentFactory().createIntent(app)).create()
        val viewModel = ViewModelProvider(controller.get())[VoteDetailViewModel::class.java]
        val own = server.store.all("vote").first { (it["user_id"] as Number).toInt() == 1 }
        val id = (own["id"] as Number).toInt()

        // The delete dialog's confirm sends this intent.
        viewModel.dispatchIntent(VoteDetailViewModel.VoteDetailIntent.PostVoteDelete(id))
        val end = System.currentTimeMillis() + 15_000
        while (viewModel.snackBarState.value.type == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(SnackBarType.DELETE_SUCCESS, viewModel.snackBarState.value.type)
        assertNull(server.store.byId("vote", id.toString()))
        controller.destroy()
    }

    // F18.1: the report dialog's confirm reports another user's question; reporting it again is answered as a duplicate.
    @Test
    fun aReportedQuestionIsStoredAndASecondReportIsADuplicate() {
        val controller = Robolectric.buildActivity(VotesDetailActivity::class.java, VotesDetailActivity.DetailIntentFactory().createIntent(app)).create()
        val viewModel = ViewModelProvider(controller.get())[VoteDetailViewModel::class.java]
        val id = (server.store.all("vote").first { (it["user_id"] as Number).toInt() != 1 }["id"] as Number).toInt()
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
