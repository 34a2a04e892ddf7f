/*
 * Starts the vote detail screen inside the app's real application on Robolectric, with one backend
 * server for the whole class, and checks its injected fields and its share flow. Each test builds
 * the activity from DetailIntentFactory, creates it without showing it, and idles the main looper
 * so posted work runs before anything is asserted.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.res.StringRes
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The user votes screen opened by its own intent factory, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class VotesDetailStartTest {

    @Test
    fun theVotesScreenStartsWithItsInjectedFields() {
        val app = RuntimeEnvironment.getApplication()
        val intent = VotesDetailActivity.DetailIntentFactory().createIntent(app)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(VotesDetailActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.createVoteWriteIntent)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theShareButtonOpensTheShareSheetWithTheVoteLink() {
        val app = RuntimeEnvironment.getApplication()
        val intent = VotesDetailActivity.DetailIntentFactory().createIntent(app)
        val activity = Robolectric.buildActivity(VotesDetailActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Empties Robolectric's queue of started activities, so the next one read is the one the
        // share starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        // The top bar's share button sends this intent; the screen answers the view model's event.
        ViewModelProvider(activity)[VoteDetailViewModel::class.java].dispatchIntent(VoteDetailViewModel.VoteDetailIntent.OnSharePressed)
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the shared intent in EXTRA_INTENT; the one-argument
        // getParcelableExtra is deprecated on newer platform versions, hence the suppression.
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The expected text is the share message string, a newline, then the vote link.
        assertEquals(app.getString(StringRes.vote_detail_os_share_message) + "\n" + "https://link.example/share/vote", text)
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server serves every test in the class and is shut down once, after the last
            // test.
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
