package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.os.Looper
import android.view.View
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import app.res.ViewIds
import androidx.recyclerview.widget.RecyclerView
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

/**
 * My reviews, opened by the AppUpdateIntentFactory that MyReviewPolicy injects, in the app's own
 * graph: the signed-in user's reviews come from the backend stand-in and fill the list under its
 * guide header.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyReviewActivityTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theListShowsTheSignedInUsersReviews() {
        val app = RuntimeEnvironment.getApplication()
        // user 1 of the stand-in ("수분요정") is signed in; the stand-in holds 9 reviews of theirs
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = MyReviewActivity.ReviewAdapterFactory().createIntent(app)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(MyReviewActivity::class.java, intent).create().start().get()
        // The page arrives on an io thread and is handed to the main thread (a loaded machine may take seconds).
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (i >= 30 && (list.adapter?.itemCount ?: 0) > 1) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = list.adapter as ReviewListAdapter
        // the guide header, then one row per review
        assertEquals(1 + 9, adapter.itemCount)
        val reviews = (0 until 9).map { checkNotNull(ReviewCache.getReview(adapter.getReviewId(it))) }
        assertTrue(reviews.all { it.userId == "1" })
        assertTrue(reviews.any { it.reviewId == 9 && it.goodText == "레티놀 나이트 크림 제품이 좋아요" })
        assertEquals(View.GONE, checkNotNull(activity.findViewById<View>(ViewIds.empty_goup)).visibility)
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
