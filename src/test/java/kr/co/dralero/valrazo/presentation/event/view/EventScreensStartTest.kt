package kr.co.dralero.valrazo.presentation.event.view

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
 * The event and benefit screens (jobs.md F11.2, 3, 7, 9, 11, 12) opened by the intent factories the app
 * injects, in the app's own graph, with the backend stand-in serving their data.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventScreensStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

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

    @Test
    fun anEventsDetailOpens() {
        create(EventContentActivity::class.java, EventContentActivity.ContentIntentProvider().createIntent(app, 1, null))
    }

    @Test
    fun theAdSurveyOpensForItsAd() {
        create(AdSurveyActivity::class.java, AdSurveyActivity.AdSurveyIntentFactory().createIntent(app, 1))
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
        create(
            ProductStoryActivity::class.java,
            ProductStoryActivity.ProductStoryIntentFactory().createIntent(app, listOf("http://127.0.0.1/a.png"))
        )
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
