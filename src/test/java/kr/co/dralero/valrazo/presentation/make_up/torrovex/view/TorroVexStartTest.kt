package kr.co.dralero.valrazo.presentation.make_up.torrovex.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import java.util.concurrent.TimeUnit
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2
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
 * The pouch screen in the app's own graph: its first load runs the progress state, which ends a
 * second later and turns into the intro.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TorroVexStartTest {

    @Test
    fun theProgressStateEndsAfterOneSecondWithTheIntro() {
        val app = RuntimeEnvironment.getApplication()
        // Started (its LiveData observers run), not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(TorroVexActivity::class.java, android.content.Intent(app, TorroVexActivity::class.java)).create().start().get()
        val viewModel = ViewModelProvider(activity)[TorroVexViewModel2::class.java]
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.progressState.value)

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertEquals(false, viewModel.progressState.value)
        assertEquals(true, viewModel.introShown.value)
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
