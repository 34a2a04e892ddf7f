package kr.co.dralero.valrazo.presentation.event.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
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
import org.robolectric.shadows.ShadowDialog

/**
 * F11.7 ad event detail, opened as the link valrazo.link://valrazo-ad-event-content?ad=N opens it (shown, signed in,
 * backend stand-in): the bottom button labelled for the event's status sends its tap to applyEventData.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class AdEventApplyStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Opens ad [ad], waits for the button labelled [label], taps it and idles until [done] gives a value. */
    private fun <T> tapTheButton(ad: Int, label: String, done: (AdEventContentActivity) -> T?): T? {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val controller = Robolectric.buildActivity(AdEventContentActivity::class.java,
            AdEventContentActivity.AdEventIntentFactory().createIntent(app, ad, null, null, true)).setup()
        var tapped = false
        var result: T? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!tapped) views(controller.get().window.decorView).firstOrNull { (it as? TextView)?.text?.toString() == label }
                ?.let { tapped = it.performClick() }
            if (tapped) result = done(controller.get())
            if (result != null) break
            Thread.sleep(50)
        }
        controller.pause().stop().destroy()
        return result
    }

    @Test
    fun anOpenAdEventsApplyButtonOpensTheApplyForm() {
        // Ad 6 is open and user 1 has not applied: the button reads 응모하기 and opens the apply form of event 6.
        val apply: Intent? = tapTheButton(6, "응모하기") { shadowOf(it).nextStartedActivity }
        assertEquals(ApplyEventActivity::class.java.name, apply?.component?.className)
        assertEquals(6, apply?.getIntExtra("eventId", 0))
    }

    @Test
    fun anAnnouncedAdEventsButtonShowsTheServersResult() {
        // Ad 1 is announced: the tap asks the stand-in for user 1's result (no application: not won).
        val popup = tapTheButton(1, "당첨자 발표 보기") {
            (ShadowDialog.getLatestDialog() as? EventWinnerDialog)?.window?.decorView?.let(::views)
                ?.mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotEmpty) }?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("아쉽게도 당첨되지 않았습니다", "다음 이벤트에 다시 참여해 주세요"), popup)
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
