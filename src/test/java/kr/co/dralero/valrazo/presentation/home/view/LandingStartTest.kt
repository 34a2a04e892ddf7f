/*
 * Drives LandingActivity under Robolectric with view intents that carry a product link and checks
 * where each link is routed. With a stored user it goes straight to ProductDetailActivity; with
 * none it goes to EntranceActivity first, and to the product only after an e-mail sign-in. The
 * companion starts one BackendServer before the first test and shuts it down after the last. Each
 * test's @After waits for outstanding HTTP calls before clearing the stored user, so no sign-in
 * carries into the next test. startedUntil collects every screen started across main-looper idles,
 * so the assertions also see screens started on the way.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import auth.RegisterType
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.sign.signin.view.LoginEmailActivity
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
import java.time.Duration

/**
 * A link opened from outside lands on LandingActivity (the manifest's link receiver), which routes it in
 * the app's own graph (jobs F1.3 and F1.6).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class LandingStartTest {

    /**
     * A getter, not a stored value: each use asks RuntimeEnvironment for the current test
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Outstanding HTTP calls are awaited before the stored user is cleared, so the next test
        // starts with no user and no calls still running.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** Idles until a started screen of the given class shows up; returns every screen started meanwhile. */
    private fun startedUntil(type: Class<*>): List<String?> {
        val started = mutableListOf<String?>()
        // At most 750 rounds, each with 100 ms of looper time (75 s in all) and a 20 ms real sleep
        // that lets background work post back to the main looper. If the type never shows up, the
        // whole list is returned and the caller's assertion fails.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Drains every activity started since the last round; the elvis break ends the loop
            // once none remain, and a start without a component adds null.
            while (true) started += (shadowOf(app).nextStartedActivity ?: break).component?.className
            // The check comes after draining, so the returned list also holds screens started in
            // the same round after the wanted one.
            if (type.name in started) return started
        }
        return started
    }

    /**
     * setup() runs create, start and resume, as if the link had been opened from outside.
     */
    private fun land(link: String) = Robolectric.buildActivity(
        LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)),
    ).setup().get()

    @Test
    fun aProductLinkOpensTheProductForASignedInUser() {
        // A stored profile makes the app count as signed in before the link arrives.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val landing = land("valrazo.link://product-information?id=1")

        assertTrue(ProductDetailActivity::class.java.name in startedUntil(ProductDetailActivity::class.java))
        // The landing screen finishes itself once it has handed the link on.
        assertTrue(landing.isFinishing)
    }

    /** A link that reaches the landing screen while it is still up is the one routed. */
    @Test
    fun aNewLinkToTheOpenLandingIsRouted() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The landing screen starts with a plain intent holding no link; the link arrives only
        // through onNewIntent.
        val controller = Robolectric.buildActivity(LandingActivity::class.java, Intent(app, LandingActivity::class.java)).setup()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("valrazo.link://product-information?id=1")))

        assertTrue(ProductDetailActivity::class.java.name in startedUntil(ProductDetailActivity::class.java))
    }

    @Test
    fun aLinkWithoutUserWaitsForTheSignIn() {
        land("valrazo.link://product-information?id=1")
        val beforeSignIn = startedUntil(EntranceActivity::class.java)
        // With no user stored, exactly one screen, the entrance, starts; the product screen must
        // not open yet.
        assertEquals(listOf(EntranceActivity::class.java.name), beforeSignIn)

        val login = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        // Signing in with an e-mail account the BackendServer knows should let the waiting link
        // open the product.
        login.signIn(RegisterType.EMAIL, "user1@valrazo.test", password = "pass1!".toCharArray())

        assertTrue(ProductDetailActivity::class.java.name in startedUntil(ProductDetailActivity::class.java))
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
