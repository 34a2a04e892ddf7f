/*
 * Sends a 1:1 inquiry through QuestionActivity against a local BackendServer with user 1 signed
 * in. The test fills the form, taps submit, and waits for a showing dialog that is not the
 * spinner. It then taps that dialog's yes button, waits for submitSucceeded, and checks that the
 * server stored a question for user 1 with the typed title. settle advances the main looper's
 * clock while sleeping for network threads, views flattens a view tree, and tap clicks the nearest
 * clickable ancestor of an exact text match. A second test, run with native graphics, uses
 * start.Walk to sign in, tap the agreement label and check that the label is still shown.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The 1:1 inquiry (jobs.md F19.7) sent, in the app's own graph with the backend stand-in: the filled form's button asks
 * for a confirmation, whose 예 sends the inquiry; the server keeps it for the signed-in user and the screen thanks them.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class QuestionSubmitStartTest {

    /**
     * A getter, so each access reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Outstanding HTTP calls finish before the user is cleared, so the next test starts signed
        // out.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * idleFor moves the looper's clock 50 ms per round, so delayed posts run, which plain idle()
     * would leave queued. It gives up silently after 300 rounds, and the assertions that follow
     * report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Depth-first with each parent before its children. For example, a root holding a(b) and c
     * gives [root, a, b, c].
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matches the whole text exactly, unlike findViewsWithText, and takes the first match in tree
     * order. The click goes to the first clickable view from the match upward, or to the match
     * itself if none is clickable; first() throws when no text matches.
     */
    private fun tap(root: View, text: String) {
        val view = views(root).first { it is TextView && it.text.toString() == text }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
    }

    @Test
    fun theConfirmedInquiryReachesTheServer() {
        // The user is stored before the activity is built, so the inquiry is sent for user 1.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(QuestionActivity::class.java).setup()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[QuestionWriteViewModel::class.java]
        settle { viewModel.categories.value != null }
        checkNotNull(activity.findViewById<Spinner>(R.id.category)).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        checkNotNull(activity.findViewById<Spinner>(R.id.sub_category)).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        checkNotNull(activity.findViewById<EditText>(R.id.title)).setText("배송 문의")
        checkNotNull(activity.findViewById<EditText>(R.id.contents)).setText("주문한 제품이 언제 오나요")
        checkNotNull(activity.findViewById<EditText>(R.id.email)).setText("user1@valrazo.test")
        // The privacy agreement box (Compose, not composed here) hands its check to the view model.
        viewModel.updateLoggedIn(true)
        tap(activity.window.decorView, activity.getString(R.string.question_submit))
        // Waits for the confirmation: a dialog that is showing and is not the loading spinner. The
        // ?. is needed because no dialog may exist yet.
        settle { ShadowDialog.getLatestDialog().let { it !is LoadingSpinnerDialog && it?.isShowing == true } }

        tap(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.valrazo_yes))
        // submitSucceeded stays null until the answer to the inquiry arrives.
        settle { viewModel.submitSucceeded.value != null }

        assertEquals(true, viewModel.submitSucceeded.value)
        // Takes the last of user 1's questions, so earlier rows for that user do not decide the
        // check.
        val sent = server.store.all("question").last { it.int("user_id") == 1 }
        assertEquals("배송 문의", sent.text("title"))
        // Tears the screen down so it does not stay resumed into later tests.
        controller.pause().stop().destroy()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theAgreementLabelStaysShownOnceChecked() {
        start.Walk(java.io.File("target/question")).use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            val label = walk.screen(QuestionActivity::class.java.name).getString(R.string.question_personal_info_agreed_label)
            assertTrue(walk.waitFor(label))
            walk.step("tap:$label")
            walk.show()
            assertEquals(true, ViewModelProvider(walk.top as QuestionActivity)[QuestionWriteViewModel::class.java].loggedIn)
            // The visible texts are the failure message, so a missing label shows what was on
            // screen instead.
            assertTrue(walk.texts().toString(), label in walk.texts())
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server serves both tests, and the Facebook SDK's domain is pointed at localhost.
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
