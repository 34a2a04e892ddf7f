/*
 * Runs MyNewsActivity in the app's own graph against a local BackendServer that is started once
 * per class. open() signs user 1 into AppDatabase, creates and starts the screen, and polls the
 * main looper until the list has items. It then lays out the content view so row holders exist.
 * One test checks that a row's views show what its binding holds. The other test adds a comment on
 * the server, clicks the first row, and checks the ReviewDetailActivity intent; the comment is
 * removed again afterwards.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.review.ReviewDetailActivity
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

/**
 * My news (signed in, the stand-in's news of the user): a news row shows the icon, title and time its adapter
 * gave the binding (the row's binding once set nothing, so rows drew blank).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyNewsRowStartTest {

    /**
     * A getter, so each access reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Outstanding HTTP calls finish first. Then the user is cleared, because AppDatabase
        // outlives the test's application and later tests should start signed out.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** User 1's news, laid out; gives the screen and its list. */
    private fun open(): Pair<MyNewsActivity, RecyclerView> {
        // The user must be stored before the screen is created, so its requests go out for user 1.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val activity = Robolectric.buildActivity(MyNewsActivity::class.java, Intent(app, MyNewsActivity::class.java)).create().start().get()
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.news_list))
        // Tries up to 300 times, sleeping 50 ms each time, which is about 15 s. return@repeat ends
        // only the current pass, so later passes still idle the looper but skip the sleep.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(50)
        }
        // The content view is measured and laid out so the RecyclerView binds its visible rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)
        return activity to list
    }

    @Test
    fun aNewsRowShowsItsIconTitleAndTime() {
        val list = open().second
        val row = (list.findViewHolderForAdapterPosition(0) as MyNewsActivity.MyNewsAdapter.ViewHolder).binding
        // Applies the binding's pending expressions now rather than waiting for the next frame.
        row.executePendingBindings()
        assertEquals(row.title.toString(), row.textTitle.text.toString())
        assertEquals(row.time, row.textTime.text.toString())
        // Robolectric records the resource id a drawable was loaded from, so this ties the image
        // to the binding's icon id.
        assertEquals(row.icon, shadowOf(checkNotNull(row.imageIcon.drawable)).createdFromResId)
    }

    /** F19.3: the news of another user's comment on user 1's review 9 (the newest) opens that review at the comment. */
    @Test
    fun aReviewCommentNewsOpensTheCommentedReview() {
        // The comment is inserted before open(), so the first load already includes it. Per the
        // doc comment, it becomes the newest news and therefore row 0.
        val comment = server.store.insert("comment", mapOf("target" to "review", "target_id" to 9, "user_id" to 2, "contents" to "어디서 샀어요?"))
        try {
            val (activity, list) = open()
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            // Robolectric records started intents instead of launching them, so the intent can be
            // read here.
            val review = checkNotNull(shadowOf(activity).nextStartedActivity)
            assertEquals(ReviewDetailActivity::class.java.name, review.component?.className)
            assertEquals(9, review.getIntExtra("reviewId", 0))
            assertEquals(comment.int("id"), review.getIntExtra("commentId", 0))
        } finally {
            // The comment is removed by identity in finally, so the server's data is restored even
            // when an assertion fails.
            server.store.remove("comment") { it === comment }
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server serves every test of the class, and the Facebook SDK's domain is pointed
            // at localhost.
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
