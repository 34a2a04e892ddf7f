/*
 * Checks that a product link with a tab parameter, opened through LandingActivity by a signed-in
 * user, leads to a ProductDetailActivity that starts on the review tab. Each test writes a user
 * row to the app database first. Afterwards it waits for pending HTTP calls and then clears that
 * user. The backend server is started once for the class and shut down after it. The test drives
 * the main looper until the landing screen has started the product screen, then builds that screen
 * from the captured intent and checks its pager and tab view model.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ProductDetailActivityBinding
import app.model.ProductTab
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailTabViewModel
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
 * A product link with a tab (job F8.1: `product-information?id=..&tab=review`) opened on the link entry, signed in, on
 * the stand-in: the product screen it starts opens on that tab.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductDetailTabLinkStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The user has id "1" and a token, and the other fields are null or false, so the link
        // flow runs signed in.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    @After
    fun signOut() {
        // Pending HTTP calls are awaited before the user row is removed, so calls made by the test
        // are not left running after sign-out.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun aProductLinksReviewTabOpensTheProductOnTheReviewTab() {
        val landing = Robolectric.buildActivity(
            LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("valrazo.link://product-information?id=1&tab=review")),
        ).setup()
        var product: Intent? = null
        // Each of the up to 750 rounds advances the main looper by 100 ms of simulated time and
        // sleeps 20 ms of real time for background work. Once the product intent is found, the
        // remaining rounds return at once.
        repeat(750) {
            if (product != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Drains the started intents in order and skips any that are not for
            // ProductDetailActivity. It breaks when the queue is empty, so the next round idles
            // again.
            while (product == null) {
                val started = shadowOf(app).nextStartedActivity ?: break
                if (started.component?.className == ProductDetailActivity::class.java.name) product = started
            }
        }

        // Created, not shown.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, checkNotNull(product)).create()
        val activity = controller.get()
        // The first child of the content frame is the inflated layout root, which DataBindingUtil
        // maps back to its binding.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // The pager's page index 1 and the view model's ReviewTab must both come from the link's
        // tab=review.
        assertEquals(1, DataBindingUtil.getBinding<ProductDetailActivityBinding>(root)!!.pager.currentItem)
        assertEquals(ProductTab.ReviewTab, ViewModelProvider(activity)[ProductDetailTabViewModel::class.java].tabSelected.value)
        controller.destroy()
        // setup() resumed the landing activity, so it is taken through pause and stop before it is
        // destroyed.
        landing.pause().stop().destroy()
    }

    companion object {
        /**
         * Assigned in startBackend before any test runs and shut down in stopBackend after the
         * last one.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's request domain at localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
