package kr.co.dralero.valrazo.presentation.startermission

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.mission.StarterMission
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivity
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

/**
 * The starter mission home (jobs.md F11.13), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class StarterMissionStartTest {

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
    fun theStarterMissionHomeOpens() {
        create(StarterMissionHomeWebActivity::class.java, StarterMissionHomeWebActivity.IntentFactory().createIntent(app))
    }

    /**
     * A starter mission's condition (F11.13) on the ranking screen: while the user's condition check is not done (the
     * stand-in's event 2 made a condition_check event the user never joined), the condition opens the check screen.
     */
    @Test
    fun anUnmetConditionOpensTheConditionCheckScreen() {
        val event = checkNotNull(server.store.byId("event", 2))
        val kind = event["event_kind"]
        event["event_kind"] = "condition_check"
        try {
            // Resumed (links open at once only with an activity in the foreground), not shown.
            val controller = Robolectric.buildActivity(RankingActivity::class.java,
                RankingActivity.RankingIntentFactoryImpl().createIntent(app, 1, null, false)).create().start().resume()
            shadowOf(Looper.getMainLooper()).idle()
            while (shadowOf(app).nextStartedActivity != null) Unit

            ViewModelProvider(controller.get())[StarterMissionViewModel::class.java]
                .onEvent(StarterMissionViewModel.Event.ClickCondition(StarterMission.StarterMissionType.RANKING, false))
            var opened: Intent? = null
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                opened = opened ?: shadowOf(app).nextStartedActivity
                if (opened != null) return@repeat
                Thread.sleep(50)
            }

            assertEquals(ConditionCheckWebActivity::class.java.name, opened?.component?.className)
        } finally {
            event["event_kind"] = kind
        }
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
