package kr.co.dralero.valrazo.presentation.event.view

import android.os.Looper
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The apply-complete screen opened by the factory the apply form injects (SignUpIntentFactory),
 * in the app's own graph: below the review block it lists the free-trial events that are still
 * open for the signed-in user.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventApplyCompleteStartTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theScreenListsTheOpenFreeTrialEvents() {
        val app = RuntimeEnvironment.getApplication()
        // User 1 of the stand-in has not applied to the open free trial (event 5).
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))

        val intent = EventApplyCompleteBActivity.EventIntentFactory().createIntent(app, 5)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(EventApplyCompleteBActivity::class.java, intent).create().get()
        // The list arrives on an io thread and is handed to the main thread.
        repeat(40) {
            start.awaitHttpCalls() // a call under way is awaited (a loaded machine may take seconds)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(5), activity.eventApplyViewModel.events.value.map { it.eventId })
        assertFalse(activity.isFinishing)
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
