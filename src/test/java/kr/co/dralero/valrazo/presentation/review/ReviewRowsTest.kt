/*
 * Opens OtherUserReviewActivity for user "2" with user "1" signed in, against a backend server the
 * class starts once for all its tests. It waits for the review list to fill, then binds the row
 * for review 10 into a fresh view holder. It checks that both the row and the screen header show
 * the writer name and texts that ReviewCache holds for that review. After each test it waits for
 * pending HTTP calls and only then clears the signed-in user.
 */
package kr.co.dralero.valrazo.presentation.review

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Another user's reviews (user 1 of the stand-in signed in, looking at user 2): a review row shows its
 * writer and texts, and the screen's writer header shows the writer's nickname (the bindings' lost
 * expressions).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewRowsTest {

    /**
     * Pending calls are awaited before the user is cleared, so no request still running sees a
     * signed-out database.
     */
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    /**
     * Collects the text of every TextView under a view, depth-first in child order; views that are
     * neither a TextView nor a ViewGroup add nothing. A row holding text "A" and a group with "B"
     * gives ["A", "B"].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aReviewRowShowsItsWriterAndTexts() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = OtherUserReviewActivity.IntentCreator().createIntent(app, "2")
        val activity = Robolectric.buildActivity(OtherUserReviewActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.other_user_review_recycler_view))
        // At most 300 rounds of idling the main looper and sleeping 50 ms, so about 15 s. Once the
        // adapter has more than one item, return@repeat skips the sleep, so the remaining rounds
        // only idle the looper.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 1) return@repeat
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = list.adapter as ReviewListAdapter
        // Review positions exclude the header rows, so the holder is bound at index plus the
        // header count. For example, with one header and review 10 at review index 2, the bind
        // uses adapter position 3. first throws if review 10 is not listed.
        val index = (0 until adapter.itemCount - adapter.getHeaderCount()).first { adapter.getReviewId(it) == 10 }
        val review = checkNotNull(ReviewCache.getReview(10))
        // The holder is made and bound by hand with view type 1 because the activity is never laid
        // out, so the RecyclerView has no child rows to read.
        val holder = adapter.createViewHolder(list, 1)
        adapter.bindViewHolder(holder, index + adapter.getHeaderCount())

        // Lets the screen finish any work posted for the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = texts(holder.itemView)
        // The message is the collected texts, so a failure shows what the row actually displayed.
        assertTrue(row.toString(), review.goodText in row && review.userName in row)
        val header = texts(checkNotNull(activity.findViewById<View>(R.id.header)))
        assertTrue(header.toString(), review.userName in header)
    }

    companion object {
        /**
         * Set once in startBackend and shared by every test of the class until stopBackend.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost, so its requests do not go to the
            // public Facebook host.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
