package app.lifecycle

import android.app.Activity
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The session timeout (job F1.7) as the application registers it: a signed-in user who comes back
 * after more than the configured go-to-home time in the background is sent to the main screen. The
 * listener reads System.currentTimeMillis, which Robolectric's clock does not move, so the remote
 * setting (30 minutes by default) is set to 0 minutes here.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SessionTimeoutStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun comingBackAfterTheConfiguredTimeOpensTheMainScreen() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        RemoteConfigManager.getRemoteConfig().setDefaultsAsync(mapOf("go_to_home_time_min" to 0))
        screen.pause().stop()
        Thread.sleep(5)

        screen.restart()

        assertEquals(MainActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity?.component?.className)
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
