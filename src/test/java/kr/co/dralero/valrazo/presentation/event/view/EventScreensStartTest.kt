package kr.co.dralero.valrazo.presentation.event.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2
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
 * The event and benefit screens (jobs.md F11.2, 3, 7, 9, 11, 12) opened by the intent factories the app
 * injects, in the app's own graph, with the backend stand-in serving their data.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventScreensStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theEventListOpensForACategory() {
        create(BenefitEventActivity::class.java, BenefitEventActivity.EventIntentFactory().createIntent(app, 1))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun anEventsDetailLoadsItsEvent() {
        // A signed-in user: without one the screen stops at its sign-in notice.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = EventContentActivity.ContentIntentProvider().createIntent(app, 1, null)
        // Started (the screen observes LiveData), not shown.
        val activity = Robolectric.buildActivity(EventContentActivity::class.java, intent).create().start().get()
        val event = ViewModelProvider(activity)[EventDetailViewModel2::class.java].eventDetail
        idleUntil { event.value != null }

        assertEquals("라온뷰티 수분 진정 토너 체험단 모집", event.value?.title)
    }

    @Test
    fun theAdSurveyListsTheQuestionsOfItsAd() {
        val intent = AdSurveyActivity.AdSurveyIntentFactory().createIntent(app, 1)
        // Started (the list observes LiveData), not shown.
        val activity = Robolectric.buildActivity(AdSurveyActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        idleUntil { list.adapter != null }

        // The survey header, then ad 1's one question of the stand-in.
        assertEquals(1 + 1, list.adapter?.itemCount)
    }

    @Test
    fun todaysBenefitsOpen() {
        create(TodayBenefitsActivity::class.java, TodayBenefitsActivity.LaunchIntentFactory().createIntent(app))
    }

    @Test
    fun theRollingBannerEventsPageOpens() {
        create(TotalEventWebActivity::class.java, TotalEventWebActivity.IntentFactory().createIntent(app))
    }

    @Test
    fun theProductStoryShowsItsImages() {
        val activity = create(
            ProductStoryActivity::class.java,
            ProductStoryActivity.ProductStoryIntentFactory().createIntent(app, listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"))
        )

        assertEquals(2, activity.findViewById<RecyclerView>(ViewIds.image_list)?.adapter?.itemCount)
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
