package kr.co.dralero.valrazo.presentation.event.view

import android.os.Looper
import android.view.ViewGroup
import android.widget.HeaderViewListAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.product.model.CommentEntity
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import backend.text
import com.facebook.FacebookSdk
import databinding.ContentBinding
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
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A comment on an event's detail (jobs.md F11.3), in the app's own graph with the backend stand-in: the typed comment
 * is sent for the signed-in user, stored at the server and put first in the comment list, and the input is emptied.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventCommentStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theSentCommentIsStoredAndListedFirst() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(EventContentActivity::class.java,
            EventContentActivity.ContentIntentProvider().createIntent(app, 2, null)).create().start()
        val activity = controller.get()
        val content = checkNotNull(DataBindingUtil.getBinding<ContentBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)))
        val viewModel = ViewModelProvider(activity)[EventDetailViewModel2::class.java]
        settle { viewModel.eventDetail.value != null && viewModel.eventList.value != null }
        val comments = (content.commentList.adapter as HeaderViewListAdapter).wrappedAdapter

        content.commentInput.commentInputEdit.setText("응모했어요")
        content.commentInput.commentSendButton.performClick()
        settle { comments.count > 0 && (comments.getItem(0) as CommentEntity).comment == "응모했어요" }

        assertEquals(1, server.store.all("comment").count { it["target"] == "event" && it.int("target_id") == 2 && it.int("user_id") == 1 && it.text("contents") == "응모했어요" })
        assertEquals("응모했어요", (comments.getItem(0) as CommentEntity).comment)
        assertEquals("", content.commentInput.commentInputEdit.text.toString())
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
