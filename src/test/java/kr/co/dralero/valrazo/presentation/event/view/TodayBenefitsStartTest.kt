package kr.co.dralero.valrazo.presentation.event.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventPointViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.PointListActivity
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
 * Today's benefits (jobs.md F11.9), in the app's own graph: a benefit row's tap opens its event through the row's
 * link, and the point banner's history button opens the point list. Created, not shown (its Compose list is not
 * composed): the test sends what the row and the button send.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TodayBenefitsStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun aRowOpensItsEventAndTheHistoryButtonThePointList() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", 28, "f", "dry", 0, false, false, false))
        val controller = Robolectric.buildActivity(TodayBenefitsActivity::class.java, TodayBenefitsActivity.LaunchIntentFactory().createIntent(app))
            .create().start()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[EventPointViewModel::class.java]

        // The stand-in's benefit rows link their event's page.
        viewModel.handleIntent(EventPointViewModel.EventIntent.OpenDeepLink("valrazo://valrazo-event-content?id=1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EventContentActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        viewModel.handleIntent(EventPointViewModel.EventIntent.ShowAllIntent)
        viewModel.handleIntent(EventPointViewModel.EventIntent.DismissIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PointListActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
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
