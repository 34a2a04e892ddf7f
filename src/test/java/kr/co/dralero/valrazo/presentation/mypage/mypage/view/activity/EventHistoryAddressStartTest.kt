/*
 * Checks that the event history's delivery-address action opens the address edit screen. User 2 is
 * stored as signed in, and EventApplyHistoryActivity is created and started. The test sends
 * MoveToDeliveryAddressEditIntent straight to the activity's MyPageViewModel. It then polls the
 * main looper until the activity has started another one and compares that activity's class with
 * DeliveryAddressEditActivity. A BackendServer runs for the whole class.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel
import kr.co.dralero.valrazo.presentation.shopping.view.DeliveryAddressEditActivity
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
 * The winner's address of the event history (jobs.md F11.8), in the app's own graph: the history's delivery-address
 * button (Compose, not composed here: the test sends what it sends) opens the address edit screen.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventHistoryAddressStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun theAddressButtonOpensTheAddressEdit() {
        // The user is written to AppDatabase before the activity is built, so the screen finds
        // user 2 signed in from its first lifecycle step.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("2", "token-2", "u2", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(EventApplyHistoryActivity::class.java).create().start()
        val activity = controller.get()
        // Runs the work posted during create and start before the intent is sent.
        shadowOf(Looper.getMainLooper()).idle()

        ViewModelProvider(activity)[MyPageViewModel::class.java].handleIntent(MyPageViewModel.MyPageIntent.MoveToDeliveryAddressEditIntent)
        // Up to 100 rounds, sleeping 20 ms only while no start is recorded. peek leaves the
        // recorded intent in place for the assertion below, whose nextStartedActivity consumes it.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) return@repeat
            Thread.sleep(20)
        }

        assertEquals(DeliveryAddressEditActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Moves the activity back down from started to destroyed.
        controller.stop().destroy()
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
