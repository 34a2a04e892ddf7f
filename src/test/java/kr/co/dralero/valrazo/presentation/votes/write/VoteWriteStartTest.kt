package kr.co.dralero.valrazo.presentation.votes.write

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.votes.terms.VoteUseRulesActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * Creating a vote question (jobs.md F18.2), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class VoteWriteStartTest {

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

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theWriteScreenOpens() {
        create(VoteWriteActivity::class.java, VoteWriteActivity.ActivityIntentFactory().createIntent(app))
    }

    /** The use-rules button of the top bar opens the vote use rules through the factory the app injects. */
    @Test
    fun theUseRulesButtonOpensTheRules() {
        val activity = create(VoteWriteActivity::class.java, VoteWriteActivity.ActivityIntentFactory().createIntent(app))
        ViewModelProvider(activity)[WriteVoteViewModel::class.java].dispatchIntent(WriteVoteViewModel.VoteIntent.UseRulePressedIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(VoteUseRulesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A second question the same day: the stand-in's cooldown answer brings the screen's try-again-later dialog. */
    @Test
    fun aSecondQuestionTheSameDayShowsTheCooldownDialog() {
        server.store.insert("vote", mapOf("user_id" to 1, "title" to "오늘 먼저 올린 질문", "options" to emptyList<Any>()))
        val activity = create(VoteWriteActivity::class.java, VoteWriteActivity.ActivityIntentFactory().createIntent(app))
        val viewModel = ViewModelProvider(activity)[WriteVoteViewModel::class.java]
        // what the screen's fields and its post button hand the view model
        listOf(WriteVoteViewModel.VoteIntent.TitleChangedIntent(TextFieldValue("건성 피부 토너 추천해 주세요")),
            WriteVoteViewModel.VoteIntent.Option1ChangedIntent(TextFieldValue("수분 토너")),
            WriteVoteViewModel.VoteIntent.Option2ChangedIntent(TextFieldValue("진정 토너")),
            WriteVoteViewModel.VoteIntent.PostVoteWriteIntent).forEach(viewModel::onIntent)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true) break
            Thread.sleep(20)
        }

        assertEquals(app.getString(R.string.vote_dialog_cooldown_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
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
