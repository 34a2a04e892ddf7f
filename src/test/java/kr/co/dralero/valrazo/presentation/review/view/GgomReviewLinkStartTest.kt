/*
 * Opens review-write links through LandingActivity with user "1" signed in, against a backend
 * server the class starts. landed catches the ReviewWriteActivity intent that the landing screen
 * starts, creates that activity from it, and polls until the caller's condition holds on its view
 * model. The write link must load the link's product with reviewId -1. The modify link must load
 * the user's review 13 together with its good text. The user is set before each test and cleared
 * after it, once pending HTTP calls have finished.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The free-trial ("Ggom") review link (job F9.9: `valrazo_ad_event_review_write?encrypted_product_id=..`) opened on the
 * link entry, signed in, on the stand-in: it starts the review write screen, which loads the link's product.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class GgomReviewLinkStartTest {

    /**
     * A getter, so each use reads the application Robolectric currently holds.
     */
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

    /** Lands the link on the link entry and creates (not shows) the review write screen it starts, loaded. */
    private fun landed(link: String, loaded: (ReviewWriteViewModel) -> Boolean): ActivityController<ReviewWriteActivity> {
        // setup takes the landing screen through create, start and resume to visible, so it
        // handles the ACTION_VIEW link.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        var write: Intent? = null
        // Up to 750 rounds, each advancing the main looper by 100 ms and sleeping 20 ms. Once the
        // write intent is found, the remaining rounds return at once.
        repeat(750) {
            if (write != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Drains every activity started so far and keeps the first one aimed at
            // ReviewWriteActivity; other started screens are consumed and dropped.
            while (write == null) {
                // nextStartedActivity removes the intent from the queue; when the queue is empty,
                // break ends this drain until the next round.
                val started = shadowOf(app).nextStartedActivity ?: break
                if (started.component?.className == ReviewWriteActivity::class.java.name) write = started
            }
        }

        // checkNotNull fails with IllegalStateException if no write screen was started. The screen
        // is created and started but not resumed.
        val controller = Robolectric.buildActivity(ReviewWriteActivity::class.java, checkNotNull(write)).create().start()
        var rounds = 0
        // Post-increment allows at most 300 waits of 50 ms each, plus HTTP waits, before the
        // asserts run anyway.
        while (!loaded(controller.get().reviewWriteViewModel) && rounds++ < 300) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The landing screen is torn down only after the write screen has loaded.
        landing.pause().stop().destroy()
        return controller
    }

    @Test
    fun theWriteLinkOpensTheReviewOfItsProduct() {
        // A non-null product means the screen has fetched the product that the link's encrypted id
        // names.
        val controller = landed("valrazo.link://valrazo_ad_event_review_write?encrypted_product_id=p1a2b0") { it.reviewStateFlow.value.product != null }
        val viewModel = controller.get().reviewWriteViewModel
        // Product 1 of the stand-in is p1a2b0.
        assertEquals("수분 진정 토너", viewModel.reviewStateFlow.value.product?.productName)
        // -1 means no existing review is being edited.
        assertEquals(-1, viewModel.reviewStateFlow.value.reviewId)
        controller.stop().destroy()
    }

    @Test
    fun theModifyLinkOpensTheUsersReviewForEditing() {
        // Review 13 is user 1's review of product 8 (p1a3b3).
        val controller = landed("valrazo.link://valrazo_ad_event_review_modify?encrypted_product_id=p1a3b3&review_id=13") { it.reviewStateFlow.value.reviewId == 13 }
        val viewModel = controller.get().reviewWriteViewModel

        // Both values sit in one list, so a failure message shows the review id and the text
        // together.
        assertEquals(listOf(13, "젤 클렌저 제품이 좋아요"), listOf(viewModel.reviewStateFlow.value.reviewId, viewModel.goodTextStateFlow.value.inputText.text))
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
