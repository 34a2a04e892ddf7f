package kr.co.dralero.valrazo.presentation.review

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import app.databinding.ReviewDetailBinding
import app.product.model.CommentEntity
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import start.Walk

/**
 * The review comment link (job F9.2: `review-comment?id=..&comment=..`, as a comment notification opens it) landed on the
 * link entry, signed in, on the stand-in: it starts the review detail, which loads the review and its comments.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewCommentLinkStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun theCommentLinkOpensTheReviewWithItsComments() {
        // Review 10 is user 2's, with its writer's comment 10.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("valrazo.link://review-comment?id=10&comment=10"))).setup()
        var detail: Intent? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (detail == null) detail = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == ReviewDetailActivity::class.java.name }
            if (detail != null) break
            Thread.sleep(20)
        }
        landing.pause().stop().destroy()

        // Created, not shown.
        val controller = Robolectric.buildActivity(ReviewDetailActivity::class.java, checkNotNull(detail)).create().start()
        val list = controller.get().findViewById<ListView>(R.id.list_review_detail)!!
        val adapter = list.adapter as HeaderViewListAdapter
        fun header() = DataBindingUtil.getBinding<ReviewDetailBinding>(adapter.getView(0, null, list))!!
        for (i in 0 until 300) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            if (header().reviewItem != null && adapter.wrappedAdapter.count > 0) break
            Thread.sleep(50)
        }

        assertEquals(10, header().reviewItem?.reviewId)
        assertEquals(listOf(10), (0 until adapter.wrappedAdapter.count).map { (adapter.wrappedAdapter.getItem(it) as CommentEntity).commentId })
        // The header shows the review's stars and date, and its like button the like count.
        header().executePendingBindings()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val shown = views(header().root).filterIsInstance<TextView>().map { it.text.toString() }
        val review = header().reviewItem!!
        val stars = "\u2605".repeat(review.rating) + "\u2606".repeat(5 - review.rating)
        assertTrue(shown.toString(), shown.containsAll(listOf(stars, review.displayTime, "좋아요 ${review.likeCount}")))
        controller.stop().destroy()
    }

    /**
     * One's own review (review 70, user 1's newest) opened from 마이 → 내 리뷰: no follow button, its menu button offers the edit
     * and the delete; deleted, the review leaves 내 리뷰 as it is shown again, which counts as many reviews as 마이, as does the
     * writer line of another own review.
     */
    @Test
    fun onesOwnReviewsMenuOffersEditAndDeleteAndADeletedReviewLeavesMyReviews() {
        Walk().use { walk ->
            walk.launch()
            listOf("tap:마이", "tap:내 리뷰").forEach(walk::step)
            assertEquals(ReviewDetailActivity::class.java, walk.step("tap:베리모아 클렌징 오일").javaClass)
            assertTrue(walk.texts().toString(), walk.waitFor("클렌징 오일 제품이 순해요"))
            assertFalse(walk.texts().toString(), "팔로우" in walk.texts()) // one's own review offers no follow
            walk.step("tap:리뷰 메뉴")
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("수정하기", "삭제하기")))
            listOf("tap:삭제하기", "tap:예", "tap:확인").forEach(walk::step)
            assertTrue(walk.texts().toString(), "내 리뷰 8" in walk.texts() && "베리모아 클렌징 오일" !in walk.texts())
            // the writer line of another own review counts the reviews left
            walk.step("tap:온새미로 콜라겐 젤리")
            assertTrue(walk.texts().toString(), walk.waitFor("리뷰8개"))
            walk.step("back")
            walk.step("back")
            assertEquals(walk.texts().toString(), "8", walk.texts().let { it[it.indexOf("내 리뷰") + 1] })
        }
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
