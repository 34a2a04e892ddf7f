package kr.co.dralero.valrazo.presentation.review.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.review.ReviewDetailActivity
import kr.co.dralero.valrazo.data.db.AppDatabase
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
import start.Walk

/**
 * The review photo slider (F9.5) opened from the photo collection of product 7 (p1a38e: the photos of
 * reviews 12 and 9 in the stand-in): it pages through the product's review photos and opens the
 * review of the photo shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewPhotoSlideStartTest {

    @Test
    fun theArrowPagesToTheNextPhotoWhoseReviewOpens() {
        val intent = ReviewPhotoGallerySlideActivity.IntentCreator().createIntent(
            RuntimeEnvironment.getApplication(), null, null, 0, "p1a38e", null, "ReviewPhotoGalleryActivity", null, null, null,
        )
        val controller = Robolectric.buildActivity(ReviewPhotoGallerySlideActivity::class.java, intent).create().start()
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager>(R.id.image_pager)!!
        var rounds = 0
        while ((pager.adapter?.count ?: 0) == 0 && rounds++ < 300) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(2, pager.adapter?.count)

        activity.findViewById<View>(R.id.image_rightarrow_image_slide)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(activity.getString(R.string.count_of_total, 2, 2), activity.findViewById<TextView>(R.id.count_text)!!.text.toString())

        activity.findViewById<View>(R.id.move_review_container)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReviewDetailActivity::class.java.name, started?.component?.className)
        // The second photo is review 9's (the useful order: review 12 first).
        assertEquals(9, started!!.getIntExtra("reviewId", 0))
        controller.stop().destroy()
    }

    /** F9.5 from the link as a user opens a photo: the slide names the photo's type over it, and its bar opens the photo's review. */
    @Test
    fun aPhotoShowsItsTypeAndItsBarOpensTheReview() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // the collection's first photo (review 12's)
            listOf("link:valrazo.link://review-image-gallery?product=p1a38e", "touch:50,150").forEach(walk::step)
            assertEquals(listOf("기타", "1/2", "리뷰 보기"), walk.texts())
            walk.step("tap:리뷰 보기")
            assertEquals(ReviewDetailActivity::class.java, walk.top.javaClass)
        }
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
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
