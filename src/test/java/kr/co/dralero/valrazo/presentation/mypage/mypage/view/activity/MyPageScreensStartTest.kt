package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.navigation.WebNavigator
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.AfterClass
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
 * The My page screens of jobs.md F11.8, F17.4, F19.8 and F19.9, opened by the intent factories the app injects, in the app's own graph, with the backend stand-in serving their data.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyPageScreensStartTest {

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
    fun theEventHistoryOpensOnTheWinTab() {
        create(EventApplyHistoryActivity::class.java, EventApplyHistoryActivity.HistoryIntentFactory().createIntent(app, true))
    }

    @Test
    fun theSubscribedEditorsOpen() {
        create(SubscribingEditorActivity::class.java, SubscribingEditorActivity.IntentFactory().createIntent(app))
    }

    @Test
    fun theSettingsOpen() {
        create(SettingActivity::class.java, SettingActivity.IntentFactory().createIntent(app, null))
    }

    @Test
    fun aGenericWebPageOpens() {
        create(
            ValraZoSimpleWebActivity::class.java,
            ValraZoSimpleWebActivity.WebNavigatorImpl()
                .openWebPage(app, "http://127.0.0.1/", "title", null, null, WebNavigator.LaunchMode.PAGE)
        )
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
