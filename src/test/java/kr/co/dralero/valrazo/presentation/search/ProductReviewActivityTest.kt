package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewItemBinding
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.review.ReviewCache
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older product review list in the app's own graph, against the backend stand-in: product 7
 * ("베리모아 레티놀 나이트 크림", p1a38e) has five reviews; review 9 is the signed-in user's own, review 10
 * another user's.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductReviewActivityTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun idleAwhile() {
        // Pages and toggles are answered on io threads and handed to the main thread (a call under way is awaited: a loaded machine may take seconds).
        repeat(30) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(): ProductReviewActivity {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = Intent(app, ProductReviewActivity::class.java)
            .putExtra(ProductReviewActivity.EXTRA_PRODUCT_ID, "p1a38e")
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(ProductReviewActivity::class.java, intent).create().start().get()
        idleAwhile()
        // Lay the list out by hand (the screen is not shown), so its rows exist.
        val list = list(activity)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 5000)
        return activity
    }

    private fun list(activity: ProductReviewActivity) = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))

    private fun rowOf(activity: ProductReviewActivity, reviewId: Int): Pair<Int, View> {
        val position = activity.getReviewsFrom().indexOf(reviewId)
        val itemView = checkNotNull(list(activity).findViewHolderForAdapterPosition(position)).itemView
        return position to itemView
    }

    @Test
    fun theProductsReviewsFillTheListAndPagingStopsAtTheTotal() {
        val activity = start()

        assertEquals(listOf(8, 9, 10, 11, 12), activity.getReviewsFrom().sorted())
        // five rows and the footer (shown from three reviews on)
        assertEquals(5 + 1, activity.getRecyclerAdapterFrom().itemCount)
        assertTrue(activity.getReviewsFrom().all { ReviewCache.getReview(it)?.encryptedProductId == "p1a38e" })
        // all five came with the first page: no next page is asked for
        assertFalse(activity.callShouldShowReviewCount())
        assertEquals(View.GONE, checkNotNull(activity.findViewById<View>(ViewIds.empty_state)).visibility)
        // the signed-in user has nothing to unlock (limitedReviewNumber 0): no row is drawn locked
        activity.getReviewsFrom().forEach { reviewId ->
            val itemView = rowOf(activity, reviewId).second
            assertFalse(checkNotNull(DataBindingUtil.getBinding<ReviewItemBinding>(itemView)).collapsed)
        }
    }

    @Test
    fun theScrapButtonTogglesTheScrapOnTheServerAndInTheRow() {
        val activity = start()
        val adapter = activity.getRecyclerAdapterFrom()
        val review = checkNotNull(ReviewCache.getReview(10))
        val (position, itemView) = rowOf(activity, 10)
        val before = review.isScrapped

        activity.onShareClick(adapter, itemView, position)
        idleAwhile()
        assertEquals(!before, review.isScrapped)
        assertEquals(!before, checkNotNull(DataBindingUtil.getBinding<ReviewItemBinding>(itemView)).scrapped)

        // the second tap takes it back
        activity.onShareClick(adapter, itemView, position)
        idleAwhile()
        assertEquals(before, review.isScrapped)
        assertEquals(before, checkNotNull(DataBindingUtil.getBinding<ReviewItemBinding>(itemView)).scrapped)
    }

    @Test
    fun theOwnReviewCannotBeLikedAndAConfirmedLikeMovesTheCountAndTheRow() {
        val activity = start()
        val adapter = activity.getRecyclerAdapterFrom()

        // review 9 is the signed-in user's own: refused before any request
        val own = checkNotNull(ReviewCache.getReview(9))
        val ownLikes = own.likeCount
        activity.onScrapClick(adapter, rowOf(activity, 9).first)
        idleAwhile()
        assertFalse(own.isLiked)
        assertEquals(ownLikes, own.likeCount)

        // a like the server confirmed: the review and its row take the new state and count
        val review = checkNotNull(ReviewCache.getReview(10))
        val likes = review.likeCount
        val itemView = rowOf(activity, 10).second
        val binding = checkNotNull(DataBindingUtil.getBinding<ReviewItemBinding>(itemView))
        LikeToggleListener(review, itemView).onResult(true)
        assertTrue(review.isLiked)
        assertEquals(likes + 1, review.likeCount)
        assertTrue(binding.isLiked)
        assertEquals(likes + 1, binding.likeCount)

        LikeToggleListener(review, itemView).onResult(false)
        assertFalse(review.isLiked)
        assertEquals(likes, review.likeCount)
        assertEquals(likes, binding.likeCount)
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
