/*
 * Checks an event detail's header actions against a BackendServer started once for the class.
 * Tapping the wish icon must leave one wish_event row and show a toast. The share button must
 * start a chooser whose text is the share message followed by a link. Both tests sign in user 1
 * through the app database, and signOut clears it afterwards. The header sits inside the comment
 * ListView and is bound through data binding, so the tests reach it via ContentBinding and
 * HeaderBinding.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.HeaderViewListAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.res.StringRes
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import databinding.ContentBinding
import databinding.HeaderBinding
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The wish of an event's detail (jobs.md F11.3), in the app's own graph with the backend stand-in: the wish icon of the
 * loaded event wishes it at the server for the signed-in user and says so.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventWishStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test: awaitHttpCalls is called first, then the stored user is cleared.
     */
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Tries up to 300 passes. Each pass advances the main looper's clock by 50 ms, running delayed
     * tasks due in that window, then sleeps 20 ms of real time so background loads can post their
     * results. On timeout it returns silently and the following assertions report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * F11.3 shown: event 3's detail heads its 2 comments with one title, "댓글 2", under the shown wish and share controls
     * (with the wish count); its wish icon, tapped, wishes the event.
     */
    @Test
    fun theShownHeaderTitlesTheCommentsOnceAndItsWishIconWishesTheEvent() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // setup() takes the screen through to visible, so isShown and view heights are meaningful
        // below.
        val controller = Robolectric.buildActivity(EventContentActivity::class.java,
            EventContentActivity.ContentIntentProvider().createIntent(app, 3, null)).setup()
        val activity = controller.get()
        // The root content view carries a ContentBinding, which exposes the comment list holding
        // the header.
        val list = checkNotNull(DataBindingUtil.getBinding<ContentBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))).commentList
        val viewModel = ViewModelProvider(activity)[EventDetailViewModel2::class.java]
        // The header's title and counts come from both values, so both must be loaded.
        settle { viewModel.eventDetail.value != null && viewModel.eventList.value != null }
        // the header's bindings and the list's layout run on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Pre-order walk that prunes any view not shown, together with its subtree, so only
        // visible texts are collected.
        fun shown(view: View): List<View> = if (!view.isShown) emptyList()
            else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        val texts = shown(list).filterIsInstance<TextView>().map { it.text.toString() }
        // The wish icon is looked up inside the list because it belongs to the list's header.
        val wish = list.findViewById<View>(R.id.wish_share_layout_wish_icon)!!

        // Exactly one text starting with "댓글" proves the comment title appears once, with its
        // count of 2.
        assertEquals(listOf("댓글 2"), texts.filter { it.startsWith("댓글") })
        // A height above 0 means the control was laid out; the wish count must also appear among
        // the shown texts.
        assertTrue(wish.height > 0 && list.findViewById<View>(R.id.wish_share_layout_share)!!.height > 0 && viewModel.eventDetail.value!!.wishCount.toString() in texts)
        wish.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(StringRes.wish_event_add_message), ShadowToast.getTextOfLatestToast())
        // Exactly one row is required, so a duplicate wish for event 3 by user 1 would fail the
        // test.
        assertEquals(1, server.store.all("wish_event").count { it.int("event_id") == 3 && it.int("user_id") == 1 })
        controller.pause().stop().destroy()
    }

    /** The header's share button shares the event's link (its OneLink) with the app's message, in the share sheet. */
    @Test
    fun theShareButtonSharesTheEventsLink() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // Only created and started, so the teardown below skips pause.
        val controller = Robolectric.buildActivity(EventContentActivity::class.java,
            EventContentActivity.ContentIntentProvider().createIntent(app, 3, null)).create().start()
        val activity = controller.get()
        val content = checkNotNull(DataBindingUtil.getBinding<ContentBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)))
        // A ListView with headers wraps its adapter in HeaderViewListAdapter; position 0 is the
        // header view, whose binding is a HeaderBinding.
        val header = checkNotNull(DataBindingUtil.getBinding<HeaderBinding>((content.commentList.adapter as HeaderViewListAdapter).getView(0, null, content.commentList)))
        val event = ViewModelProvider(activity)[EventDetailViewModel2::class.java].eventDetail
        settle { event.value != null }
        // Applies the pending bindings now, because no frame is drawn to apply them.
        header.executePendingBindings()

        header.eventInfo.actionButtons.wishShareLayoutShare.performClick()
        var chooser: Intent? = null
        // The first started intent is kept, since nextStartedActivity removes it from the queue.
        settle { chooser = chooser ?: shadowOf(activity).nextStartedActivity; chooser != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must start with the share message plus a newline and be longer than that. With
        // a 10-character message, the length must exceed 11, so a link follows.
        assertTrue(text, text.startsWith(app.getString(StringRes.event_share_message) + "\n") && text.length > app.getString(StringRes.event_share_message).length + 1)
        controller.stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server serves both tests, so the wish_event row persists for the rest of the
            // class.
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
