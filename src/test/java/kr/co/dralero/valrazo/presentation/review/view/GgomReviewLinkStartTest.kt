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
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The free-trial ("Ggom") review link (job F9.9: `valrazo_ad_event_review_write?encrypted_product_id=..`) opened on the
 * link entry, signed in, on the stand-in: it starts the review write screen, which loads the link's product.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class GgomReviewLinkStartTest {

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
    fun theWriteLinkOpensTheReviewOfItsProduct() {
        val landing = Robolectric.buildActivity(
            LandingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("valrazo.link://valrazo_ad_event_review_write?encrypted_product_id=p1a2b0")),
        ).setup()
        var write: Intent? = null
        repeat(750) {
            if (write != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            while (write == null) {
                val started = shadowOf(app).nextStartedActivity ?: break
                if (started.component?.className == ReviewWriteActivity::class.java.name) write = started
            }
        }

        // Created, not shown.
        val controller = Robolectric.buildActivity(ReviewWriteActivity::class.java, checkNotNull(write)).create().start()
        val viewModel = controller.get().reviewWriteViewModel
        var rounds = 0
        while (viewModel.reviewStateFlow.value.product == null && rounds++ < 300) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Product 1 of the stand-in is p1a2b0.
        assertEquals("라온뷰티 수분 진정 토너", viewModel.reviewStateFlow.value.product?.productName)
        assertEquals(-1, viewModel.reviewStateFlow.value.reviewId)
        controller.stop().destroy()
        landing.pause().stop().destroy()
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
