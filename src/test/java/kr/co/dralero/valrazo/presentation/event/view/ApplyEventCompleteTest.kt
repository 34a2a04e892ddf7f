package kr.co.dralero.valrazo.presentation.event.view

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.category.selection.EventApplied
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventFormViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The apply form in the app's own graph: once the application is accepted, the form opens the
 * apply-complete screen (SignUpIntentFactory) for the same event and closes.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ApplyEventCompleteTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    /** The requests run on io threads and are handed to the main thread. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aSuccessfulApplicationOpensTheCompleteScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ApplyEventActivity.IntentFactory().createIntent(app, 5)
        // Started (the form's observers run from STARTED on), not shown: a shown screen keeps later
        // Compose tests from idling.
        val activity = Robolectric.buildActivity(ApplyEventActivity::class.java, intent).create().start().get()
        settle()

        // The stand-in accepted the application (EventFormViewModelTest covers the request): the form's
        // answer as submitOrder stores it.
        val form = ViewModelProvider(activity)[EventFormViewModel::class.java]
        EventFormViewModel::class.java.getDeclaredField("_openStateFlag").apply { isAccessible = true }
            .let { (it.get(form) as MutableLiveData<EventApplied?>).value = EventApplied(true, null) }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(form.openStateFlagLiveData.value!!.success)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EventApplyCompleteBActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("eventIndex", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSignedInUsersFormStartsWithTheirDeliveryAddress() {
        val app = RuntimeEnvironment.getApplication()
        // User 1 of the stand-in has a delivery address (recipient 수분요정).
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))

        val intent = ApplyEventActivity.IntentFactory().createIntent(app, 5)
        val activity = Robolectric.buildActivity(ApplyEventActivity::class.java, intent).create().start().get()
        // The address arrives on an io thread and is handed to the main thread.
        settle()

        val form = ViewModelProvider(activity)[EventFormViewModel::class.java]
        assertEquals("수분요정", form.recipientName.value)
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
