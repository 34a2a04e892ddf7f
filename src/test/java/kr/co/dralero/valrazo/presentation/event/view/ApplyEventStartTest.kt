package kr.co.dralero.valrazo.presentation.event.view

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The apply form opened by the factory the event content screens and the apply-event deep link
 * inject (ApplyEventIntentFactory), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ApplyEventStartTest {

    @Test
    fun theScreenStartsWithTheEventOfItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        // As EventContentActivity's apply button: no user id.
        val intent = ApplyEventActivity.IntentFactory().createIntent(app, 7)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(ApplyEventActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(7, activity.eventId)
        assertNull(activity.userId)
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
