package kr.co.dralero.valrazo.presentation.event.view

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.EventApplyCompleteBinding
import app.res.StringRes
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import databinding.AdSurveyCompleteActivityBinding
import databinding.ContentBinding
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The event rows and ad-survey screens draw what their bindings are given (the layouts' binding expressions were
 * lost), in the app's own graph with the backend stand-in. Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventRowsStartTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun idle() {
        repeat(40) {
            start.awaitHttpCalls() // a call under way is awaited (a loaded machine may take seconds)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAppliedEventsRowShowsTheEventsTitle() {
        val app = RuntimeEnvironment.getApplication()
        OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("valrazo-user-id", "2").build()) }
            .build()
            .newCall(
                Request.Builder().url(server.gatewayUrl + "/users/2/event-applies")
                    .post("""{"event_index":6}""".toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("2", "token-2", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, EventApplyCompleteAActivity::class.java).putExtra("eventIndex", 6)
        val activity = Robolectric.buildActivity(EventApplyCompleteAActivity::class.java, intent).create().start().get()
        idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val list = DataBindingUtil.getBinding<EventApplyCompleteBinding>(root)!!.recyclerView
        val adapter = list.adapter as HorizontalEventAdapter

        // A created screen lays out no rows: the first row is made and bound as the shown list does.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }

        // The card's image, then the stand-in's title of event 6.
        assertEquals("미소랩 모공 토너패드 리뷰 이벤트", ((row.itemView as ViewGroup).getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun theSurveyCompleteScreenShowsTheSubmissionDate() {
        val app = RuntimeEnvironment.getApplication()
        val date = Date(1_735_000_000_000L)
        val intent = AdSurveyCompleteActivity.AdSurveyCompleteIntentFactory().createIntent(app, 1, date)
        val activity = Robolectric.buildActivity(AdSurveyCompleteActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // The binding applies its values on the next frame of an attached view: apply them here.
        DataBindingUtil.getBinding<AdSurveyCompleteActivityBinding>(root)!!.executePendingBindings()

        // Under the toolbar, the date in the screen's own pattern.
        assertEquals(SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date), (root.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun anEventsApplyButtonShowsTheLabelOfItsStatus() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = EventContentActivity.ContentIntentProvider().createIntent(app, 1, null)
        val activity = Robolectric.buildActivity(EventContentActivity::class.java, intent).create().start().get()
        idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        DataBindingUtil.getBinding<ContentBinding>(root)!!.executePendingBindings()

        // Event 1 (an application event) is past its announcement: the button leads to the winners.
        val label = activity.findViewById<ViewGroup>(ViewIds.apply_button)!!.getChildAt(0) as TextView
        assertEquals(app.getString(StringRes.event_bottom_button_announce), label.text.toString())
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
