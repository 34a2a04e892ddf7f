package kr.co.dralero.valrazo.presentation.event.view

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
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
 * The free-trial list opened by the factory the benefit tab and the deep-link policy inject
 * (PointIntentFactory), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FreeTrialStartTest {

    @Test
    fun theScreenStartsWithItsInjectedFields() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FreeTrialActivity.FreeTrialIntentFactory().createIntent(app, null, false)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(FreeTrialActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.eventContentIntent)
        assertNotNull(activity.appAlarmChecker)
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
