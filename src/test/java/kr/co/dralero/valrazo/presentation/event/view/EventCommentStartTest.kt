/*
 * Drives an event's detail screen in the app's graph against a local backend. One test sends a
 * typed comment and checks the server store, the head of the list and the emptied input. The other
 * reports another user's comment through a popup menu, a reason popup and a confirm dialog, then
 * repeats the report to get the second toast. open() signs in user 1 and waits for the screen's
 * data, settle() pumps the main looper, and @After clears the signed-in user.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.product.model.CommentEntity
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import backend.text
import com.facebook.FacebookSdk
import databinding.ContentBinding
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A comment on an event's detail (jobs.md F11.3), in the app's own graph with the backend stand-in: the typed comment
 * is sent for the signed-in user, stored at the server and put first in the comment list, and the input is emptied.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventCommentStartTest {

    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // The database outlives each test's application, so the user is cleared only after pending
        // calls finish, and later tests start signed out.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Runs at most 300 rounds of 50 ms looper time plus a 20 ms sleep, about 15 s of looper time.
     * It returns early once done() is true, and returns quietly if that never happens, leaving the
     * failure to the assertions that follow.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Event 2's detail for user 1, loaded with its comments. */
    private fun open(): Pair<ActivityController<EventContentActivity>, ContentBinding> {
        // User 1 with only id, token and nickname set; the other profile fields are null.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(EventContentActivity::class.java,
            EventContentActivity.ContentIntentProvider().createIntent(app, 2, null)).create().start()
        val viewModel = ViewModelProvider(controller.get())[EventDetailViewModel2::class.java]
        // Both the detail and the event list must have arrived before the binding is read.
        settle { viewModel.eventDetail.value != null && viewModel.eventList.value != null }
        return controller to checkNotNull(DataBindingUtil.getBinding<ContentBinding>(controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)))
    }

    @Test
    fun theSentCommentIsStoredAndListedFirst() {
        val (controller, content) = open()
        // The list carries header views, so its adapter is a HeaderViewListAdapter; the wrapped
        // adapter indexes comments without the headers.
        val comments = (content.commentList.adapter as HeaderViewListAdapter).wrappedAdapter

        content.commentInput.commentInputEdit.setText("응모했어요")
        content.commentInput.commentSendButton.performClick()
        // The first row becoming the new comment shows the send finished and the list refreshed.
        settle { comments.count > 0 && (comments.getItem(0) as CommentEntity).comment == "응모했어요" }

        // Exactly one stored comment must match target event, id 2, user 1 and the typed text.
        assertEquals(1, server.store.all("comment").count { it["target"] == "event" && it.int("target_id") == 2 && it.int("user_id") == 1 && it.text("contents") == "응모했어요" })
        assertEquals("응모했어요", (comments.getItem(0) as CommentEntity).comment)
        // The input is emptied after a successful send.
        assertEquals("", content.commentInput.commentInputEdit.text.toString())
        // The controller is stopped and destroyed so the screen does not linger into later tests.
        controller.stop().destroy()
    }

    /** F11.3 report: another user's comment, its menu's 신고하기, the server's first reason, confirmed; a repeat is told so. */
    @Test
    fun anotherUsersCommentIsReportedWithTheChosenReasonOnce() {
        val (controller, content) = open()
        val comments = (content.commentList.adapter as HeaderViewListAdapter).wrappedAdapter
        // The first row written by user 2; first() throws if there is none.
        val row = (0 until comments.count).first { (comments.getItem(it) as CommentEntity).userId == "2" }
        // Runs the whole report flow once and returns the reason that was picked.
        fun report(): Any? {
            // getView builds a fresh row for that position; clicking its more button opens the
            // popup menu.
            comments.getView(row, null, content.commentList).findViewById<View>(R.id.comment_more)!!.performClick()
            val menu = checkNotNull(shadowOf(app).latestPopupWindow)
            menu.contentView.findViewById<ListView>(R.id.list_view)!!.performItemClick(null, 0, 0)
            // A new popup replacing the menu means the reason list is shown.
            settle { shadowOf(app).latestPopupWindow !== menu }
            val reasons = checkNotNull(shadowOf(app).latestPopupWindow).contentView.findViewById<ListView>(R.id.list_popup_list)!!
            // The first reason is clicked, with a view built for that row.
            reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Resetting first means the wait below can end only on a toast from this report.
            ShadowToast.reset()
            settle { ShadowToast.getTextOfLatestToast() != null }
            // The returned reason lets the caller match it against the stored report.
            return reasons.adapter.getItem(0)
        }

        val reason = report()
        val commentId = (comments.getItem(row) as CommentEntity).commentId
        // Exactly one report row for that comment, user and reason.
        assertEquals(1, server.store.all("report").count { it["target"] == "comment" && it.int("target_id") == commentId && it.int("user_id") == 1 && it["reason"] == reason })
        assertEquals(app.getString(R.string.accuse_complete_text), ShadowToast.getTextOfLatestToast())
        // A second report of the same comment must be answered with the already-reported toast.
        report()
        assertEquals(app.getString(R.string.accuse_already_comment), ShadowToast.getTextOfLatestToast())
        controller.stop().destroy()
    }

    /**
     * One backend serves every test of the class; it starts before the first test and shuts down
     * after the last.
     */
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
