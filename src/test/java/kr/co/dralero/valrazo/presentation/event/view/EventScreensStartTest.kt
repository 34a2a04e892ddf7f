package kr.co.dralero.valrazo.presentation.event.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.category.selection.BenefitEvent
import app.category.selection.CategoryItem
import app.event.content.SatisfactionAnswer
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.event.viewmodel.AdSurveyViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.view.storePopupHandler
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
        repeat(200) {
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

    @Test
    fun theEndedTabShowsItsEventsClosed() {
        val activity = create(BenefitEventActivity::class.java, BenefitEventActivity.EventIntentFactory().createIntent(app, 1))
        val viewModel = ViewModelProvider(activity)[EventViewModel::class.java]
        // The list's Compose content asks for the categories when it is drawn; created, not shown, the test asks.
        viewModel.handleIntent(EventViewModel.EventIntent.LoadCategories)
        idleUntil { viewModel.categoriesFlow.value.categories.isNotEmpty() }
        viewModel.handleIntent(EventViewModel.EventIntent.SelectEventState(CategoryItem.TERMINATED.ordinal))
        val rows = object : PagingDataPresenter<BenefitEvent>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<BenefitEvent>) = Unit
        }
        activity.lifecycleScope.launch { viewModel.eventsFlow.value.events.collectLatest(rows::collectFrom) }
        idleUntil { rows.size > 0 }

        // Category 1's one ended benefit event (free trials are listed elsewhere): event 2, ended yesterday, not applied to.
        assertEquals(listOf(2 to BenefitEvent.EventStatus.RECRUITMENT_CLOSED), rows.snapshot().items.map { it.id to it.status })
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
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)
        // The list's layout manager comes from the layout (the screen only casts it): without it no question was laid out.
        assertEquals(2, list.childCount)
    }

    /** An answered survey sent with the submit button is stored at the server and the complete screen opens (F11.7). */
    @Test
    fun anAnsweredSurveyIsSentAndTheCompleteScreenOpens() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val activity = Robolectric.buildActivity(AdSurveyActivity::class.java, AdSurveyActivity.AdSurveyIntentFactory().createIntent(app, 6)).create().start().get()
        val survey = ViewModelProvider(activity)[AdSurveyViewModel::class.java]
        idleUntil { survey.questions.value != null }

        // What the question row's grade button hands on.
        survey.updateAnswer(0, SatisfactionAnswer(1, SatisfactionAnswer.labelForPoint(1)))
        checkNotNull(activity.findViewById<View>(ViewIds.submit_button)).performClick()
        idleUntil { activity.isFinishing }

        assertEquals(AdSurveyCompleteActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(1, server.store.all("survey_answer").count { it.int("ad_id") == 6 && it.int("user_id") == 1 })
    }

    @Test
    fun todaysBenefitsOpen() {
        create(TodayBenefitsActivity::class.java, TodayBenefitsActivity.LaunchIntentFactory().createIntent(app))
    }

    @Test
    fun theRollingBannerEventsPageOpens() {
        create(TotalEventWebActivity::class.java, TotalEventWebActivity.IntentFactory().createIntent(app))
    }

    /** The rolling-banner events page's share (its bridge's shareStorePopup) opens the share sheet with the page's title and link. */
    @Test
    fun theRollingBannerEventsPagesShareOpensTheShareSheet() {
        val activity = create(TotalEventWebActivity::class.java, TotalEventWebActivity.IntentFactory().createIntent(app))
        val webView = TotalEventWebActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(activity) as ValraZoWebView
        val bridge = shadowOf(webView.innerWebView).getJavascriptInterface("valrazo") as ValraZoWebView.JsBridge

        // What the page's call runs on the web view's thread (the view, not attached here, runs no posts).
        storePopupHandler("""{"callbackId":"s1","title":"전체 이벤트","url":"https://example.com/events"}""", bridge)
        var chooser: Intent? = null
        idleUntil { chooser = chooser ?: shadowOf(activity).nextStartedActivity; chooser != null }

        @Suppress("DEPRECATION")
        assertEquals("전체 이벤트\nhttps://example.com/events", chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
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
