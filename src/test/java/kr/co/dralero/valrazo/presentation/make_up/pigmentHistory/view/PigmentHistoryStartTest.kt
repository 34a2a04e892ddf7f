package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view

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
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexWriteActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theUploadHistoryListsTheUsersUploadsUnderTheirPoints() {
        val intent = PigmentHistoryActivity.ActivityIntentFactory().createIntent(app)
        // Started (the list observes LiveData), not shown.
        val activity = Robolectric.buildActivity(PigmentHistoryActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.history_list))
        idleUntil { (list.adapter?.itemCount ?: 0) >= 3 }

        // The points header, then user 1's two uploads of the stand-in (not user 2's).
        assertEquals(1 + 2, list.adapter?.itemCount)
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)
        // The list's layout manager comes from the layout (the screen only casts it): without it no row was laid out.
        assertEquals(true, list.childCount > 0)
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
