package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.databinding.ReviewWriterBinding2
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel
import kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import review2.Review
import java.time.Duration

/**
 * The product detail's review list, added to the product screen (app graph, backend stand-in) as
 * its review tab does: the product's first reviews come from the stand-in and fill the section.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewListFragmentTest {

    private var controller: ActivityController<ProductDetailActivity>? = null

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun tearDown() {
        controller?.stop()?.destroy()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun idle() {
        // the review summary arrives on an io thread and is posted to the main thread
        // (idleFor also runs the bindings' frame-delayed rebinds)
        // (a call under way is awaited: a loaded machine may take seconds)
        repeat(30) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun start(productId: Int): ReviewListFragment {
        val app = RuntimeEnvironment.getApplication()
        // user 1 of the stand-in is signed in (the list reads the user on start)
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory().openIdList(app, productId, null, null, false)
        // Started, not shown.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        this.controller = controller
        val activity = controller.get()
        idle()
        val fragment = ReviewListFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "review_list")
            .commitNow()
        // the review tab hands the loaded product over, as the parent tab does
        val detail = checkNotNull(ViewModelProvider(activity)[ProductDetailViewModel::class.java].productDetail.value)
        ViewModelProvider(activity)[ReviewProductViewModel::class.java].updateProducts(detail)
        idle()
        fragment.binding.executePendingBindings()
        return fragment
    }

    @Test
    fun theProductsReviewsAreLoadedAndShown() {
        val fragment = start(1)
        val section = fragment.binding.layoutReviewList

        // product 1 has two reviews in the stand-in (ids 1 and 2), both cached and bound
        assertEquals(setOf(1, 2), fragment.reviewViewModel.reviews.toSet())
        val reviews = section.reviews.map { it as Review }
        assertEquals(setOf(1, 2), reviews.map { it.reviewId }.toSet())
        assertEquals(reviews.map { it.reviewId }, reviews.map { checkNotNull(ReviewCache.getReview(it.reviewId)).reviewId })
        assertEquals(View.GONE, section.composeEmptyState.visibility)
        assertEquals(View.VISIBLE, section.secondReviewLayout.visibility)
        val first = reviews[0]
        // the content view's own binding (inflated into it) draws its texts on its next frame
        DataBindingUtil.getBinding<ViewDataBinding>(section.layoutFirstReviewContent.getChildAt(0))!!.executePendingBindings()
        assertEquals(
            Review.collapseBlankLines(first.goodText).toString(),
            section.layoutFirstReviewContent.findViewById<TextView>(ViewIds.good_text)!!.text.toString()
        )
        assertEquals(first.userName, (section.layoutFirstReviewHeader as ReviewWriterBinding2).nicknameText.text.toString())
    }

    @Test
    fun theProductsCombinedTopicsAreLoaded() {
        val fragment = start(1)
        val topics = ViewModelProvider(fragment)[kr.co.dralero.valrazo.presentation.product.viewmodel.ProductDetailViewModel2::class.java]
        topics.fetchProduct("p1a2b0")
        idle()

        topics.loadCombinedReviews("", 0, 10, 0)
        idle()

        assertNotNull(topics.combined.value)
    }

    @Test
    fun onlyTheFirstPageOfTwoIsShownAndTheMoreButtonOpensTheRest() {
        // product 7 has five reviews: the section asks for two and offers the rest behind "more"
        val fragment = start(7)
        val section = fragment.binding.layoutReviewList

        assertEquals(2, fragment.reviewViewModel.reviews.size)
        assertEquals(2, section.reviews.size)
        assertEquals(5, section.primaryCount)
        assertEquals(View.VISIBLE, section.btnReviewMore.visibility)
        assertNotNull(section.onClickReviewMore)
    }

    @Test
    fun aProductWithoutReviewsShowsTheEmptyStateAndNoMoreButton() {
        // product 2 has no reviews in the stand-in
        val fragment = start(2)
        val section = fragment.binding.layoutReviewList

        assertTrue(fragment.reviewViewModel.reviews.isEmpty())
        assertEquals(View.VISIBLE, section.composeEmptyState.visibility)
        assertEquals(View.GONE, section.firstReviewLayout.visibility)
        assertNull(section.onClickReviewMore)
    }

    @Test
    fun likingOnesOwnReviewIsRefusedWithoutARequest() {
        val fragment = start(1)
        val review = fragment.firstReview!!
        val liked = review.isLiked
        val count = review.likeCount

        // the writer themself taps like
        fragment.toggleLike(review.userId, review, 0)
        idle()

        assertEquals(fragment.getString(R.string.review_like_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(liked, review.isLiked)
        assertEquals(count, review.likeCount)
    }

    @Test
    fun aLikeResultUpdatesTheReviewAndItsCount() {
        val fragment = start(1)
        val review = fragment.firstReview!!
        review.isLiked = false
        val count = review.likeCount

        LikeToggleListener(review, 0, fragment).onResult(true)

        assertTrue(review.isLiked)
        assertEquals(count + 1, review.likeCount)
        assertTrue(fragment.binding.layoutReviewList.layoutFirstReviewContent.reviewActions.likeButton.isSelected)

        LikeToggleListener(review, 0, fragment).onResult(false)
        assertFalse(review.isLiked)
        assertEquals(count, review.likeCount)
    }

    // F9.2 on the review tab: user 1 likes user 3's review 2, then a second tap takes the like back.
    @Test
    fun aSecondLikeTapTakesTheLikeBack() {
        val fragment = start(1)
        val review = fragment.firstReview!!
        val count = review.likeCount
        fun stored() = server.store.all("review_action").any { it["review_id"].toString() == "${review.reviewId}" && it["user_id"].toString() == "1" }

        fragment.toggleLike("1", review, 0)
        idle()
        assertTrue(review.isLiked && stored())

        fragment.toggleLike("1", review, 0)
        idle()
        assertFalse(review.isLiked || stored())
        assertEquals(count, review.likeCount)
        assertFalse(fragment.binding.layoutReviewList.layoutFirstReviewContent.reviewActions.likeButton.isSelected)
    }

    // F9.3 from the review tab: the write button opens the review form on the tab's product (product 1 = p1a2b0).
    @Test
    fun theWriteButtonOpensTheReviewFormOnTheProduct() {
        val fragment = start(1)
        while (shadowOf(fragment.requireActivity()).nextStartedActivity != null) Unit

        fragment.binding.layoutReviewList.btnReviewWrite.performClick()

        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(listOf(ReviewWriteActivity::class.java.name, "p1a2b0"), listOf(started.component!!.className, started.getStringExtra("encryptedProductId")))
    }

    @Test
    fun accusingOnesOwnReviewIsRefused() {
        val fragment = start(1)
        val review = fragment.firstReview!!

        fragment.accuseReview(review.userId, review, 0)
        idle()

        assertEquals(fragment.getString(R.string.review_writer_me), ShadowToast.getTextOfLatestToast())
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
