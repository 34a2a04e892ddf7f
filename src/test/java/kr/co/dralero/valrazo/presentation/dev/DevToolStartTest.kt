package kr.co.dralero.valrazo.presentation.dev

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dev tool (jobs.md F20.2-4), opened by the intent factory the settings screen injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DevToolStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theDevToolOpens() {
        create(DevToolActivity::class.java, DevToolActivity.DevToolIntentFactory().createIntent(app))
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
