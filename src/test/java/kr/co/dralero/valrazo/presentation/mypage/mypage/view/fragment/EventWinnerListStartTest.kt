package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.os.Looper
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.view.LegacyEventAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.EventApplyHistoryActivity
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
 * Job F11.8 (my applied events and wins): the win tab of the event history, signed in, on the backend stand-in.
 * Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventWinnerListStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun theWinTabListsOnlyTheEventsTheUserWon() {
        // The user applied to the ad events 1 (announced, won) and 6 (open).
        server.store.insert("apply", mapOf("event_id" to 1, "user_id" to 1, "won" to true))
        server.store.insert("apply", mapOf("event_id" to 6, "user_id" to 1))
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", 28, "m", "dry", 0, false, false, false))
        val intent = EventApplyHistoryActivity.HistoryIntentFactory().createIntent(app, true)
        val activity = Robolectric.buildActivity(EventApplyHistoryActivity::class.java, intent).create().start().get()
        // The screen's Compose tab row places the tab when shown; the same tab, placed here.
        val tab = EventWinnerListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = checkNotNull(tab.requireView().findViewById<RecyclerView>(ViewIds.event_recycler_view))
        val events = (list.adapter as ConcatAdapter).adapters[1] as LegacyEventAdapter
        var waited = 0
        while (events.itemCount == 0 && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1), events.snapshot().items.map { it.index })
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
