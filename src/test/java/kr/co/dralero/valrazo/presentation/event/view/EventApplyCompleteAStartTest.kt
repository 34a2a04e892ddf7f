package kr.co.dralero.valrazo.presentation.event.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.EventApplyCompleteBinding
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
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
 * The apply-complete screen A in the app's own graph: once started, the signed-in user's event list
 * (GET users/2/event-pages: the events user 2 applied to) reaches its horizontal event list, and the
 * premium banner stays hidden when none is served.
 * No key opens A (nothing names navigation.EventContentEntry), so the test starts it by class.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventApplyCompleteAStartTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun apply(eventId: Int) {
        OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("valrazo-user-id", "2").build()) }
            .build()
            .newCall(
                Request.Builder().url(server.gatewayUrl + "/users/2/event-applies")
                    .post("""{"event_index":$eventId}""".toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
    }

    @Test
    fun theScreenListsTheEventsTheUserAppliedTo() {
        val app = RuntimeEnvironment.getApplication()
        // Event 6 is an ad, event 7 is not; both are open.
        apply(6)
        apply(7)
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("2", "token-2", "피부탐험가", 28, "f", "dry", 0, false, false, false))

        val intent = Intent(app, EventApplyCompleteAActivity::class.java).putExtra("eventIndex", 7)
        // Started (its observers run from STARTED on), not shown: a shown screen keeps later
        // Compose tests from idling.
        val activity = Robolectric.buildActivity(EventApplyCompleteAActivity::class.java, intent).create().start().get()
        // The list arrives on an io thread and is posted to the main thread.
        repeat(40) {
            start.awaitHttpCalls() // a call under way is awaited (a loaded machine may take seconds)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<EventApplyCompleteBinding>(root)!!
        assertEquals(listOf(6, 7), (binding.recyclerView.adapter as HorizontalEventAdapter).currentList.map { it.index })
        // The binding applies its flags on the next frame of an attached view: apply them here.
        // The list shows; no premium banner is served (event_premium_da_on_off is off), so it is hidden.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.recyclerView.visibility)
        assertEquals(View.GONE, binding.contentBinding.root.visibility)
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
