package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexDetailActivity
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexWriteActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My pigment upload history (jobs.md F15.6), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentHistoryStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // A signed-in user (the screens' data are the user's); AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The shown texts of a screen. */
    private fun texts(activity: Activity): List<String> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }
    }

    /** Shows the detail a row's tap opened and gives the writer's skin tone it shows. */
    private fun detailTone(intent: Intent): String? {
        val detail = Robolectric.buildActivity(SyroRexDetailActivity::class.java, intent).setup()
        idleUntil { listOf("쿨톤", "웜톤").any { it in texts(detail.get()) } }
        return texts(detail.get()).firstOrNull { it == "쿨톤" || it == "웜톤" }.also { detail.pause().stop().destroy() }
    }

    // F15.6 shown: the points header, then user 1's two uploads (not user 2's), newest first; a row's button opens its review.
    @Test
    fun theUploadHistoryShowsThePointsAndEachRowOpensItsReview() {
        val intent = PigmentHistoryActivity.ActivityIntentFactory().createIntent(app)
        val controller = Robolectric.buildActivity(PigmentHistoryActivity::class.java, intent).setup()
        val activity = controller.get()
        val rows = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.history_list))
        idleUntil { "리뷰 보기" in texts(activity) && rows.adapter?.itemCount == 3 }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("발색 리뷰로 받은 포인트", "0P", "피부에 잘 밀착돼요", "리뷰 보기")))
        assertEquals(3, rows.adapter?.itemCount)

        // Upload 2 (웜톤) and upload 1 (쿨톤), each row scrolled to: each detail names its own writer's tone.
        val tones = (1..2).map { position ->
            rows.scrollToPosition(position)
            idleUntil { rows.findViewHolderForAdapterPosition(position) != null }
            rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(ViewIds.review_button)!!.performClick()
            val opened = checkNotNull(shadowOf(activity).nextStartedActivity)
            assertEquals(SyroRexDetailActivity::class.java.name, opened.component?.className)
            detailTone(opened)
        }
        assertEquals(listOf("웜톤", "쿨톤"), tones)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWriteButtonOpensThePigmentReviewWriteWhileUploadsRemain() {
        val intent = PigmentHistoryActivity.ActivityIntentFactory().createIntent(app)
        // Started, not shown: the binding sets its views when asked, as a frame would.
        val controller = Robolectric.buildActivity(PigmentHistoryActivity::class.java, intent).create().start()
        val activity = controller.get()
        val root = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        checkNotNull(DataBindingUtil.findBinding<ViewDataBinding>(root)).executePendingBindings()
        val write = root.children.filterIsInstance<TextView>().single()

        // The tap asks the stand-in whether user 1 may still upload today (event id from remote config), then opens the write screen.
        write.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SyroRexWriteActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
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
