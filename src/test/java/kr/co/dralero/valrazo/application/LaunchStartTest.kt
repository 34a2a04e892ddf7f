package kr.co.dralero.valrazo.application

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.res.StringRes
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.EntranceActivity
import kr.co.dralero.valrazo.presentation.home.view.LaunchActivity
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The start: the application from the manifest (ValraZo, injected by its component) and the launcher
 * (LaunchActivity), with the backend stand-in running. A first start has no signed-in user, so the
 * launch checks end on the entrance screen. The manifest's content providers (FirebaseInitProvider)
 * start before the application, as on a device (AppStartTestRunner).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class LaunchStartTest {

    @Test
    fun firstStartWithoutUserOpensTheEntrance() {
        run {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(app is ValraZo)
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

            // The launch checks run on background threads and the main looper (a 600 ms first-run
            // pause, the review-count animation): idle until the launch routes on.
            var next = shadowOf(launch).peekNextStartedActivity()
            var waited = 0
            while (next == null && waited < 750) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
                next = shadowOf(launch).peekNextStartedActivity()
                waited++
            }

            assertEquals(EntranceActivity::class.java.name, next?.component?.className)
        }
    }

    @After
    fun restore() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
        System.clearProperty("valrazo.minAppVersion")
    }

    /** Starts the launcher and idles until it starts another screen (or about 15 s pass). */
    private fun launchUntilItRoutes(intent: Intent? = null): Pair<LaunchActivity, Intent?> {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        var next = shadowOf(launch).peekNextStartedActivity()
        var waited = 0
        while (next == null && waited < 750 && ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            next = shadowOf(launch).peekNextStartedActivity()
            waited++
        }
        return launch to next
    }

    @Test
    fun aSignedInUserStartsOnTheMainScreen() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))

        assertEquals(MainActivity::class.java.name, launchUntilItRoutes().second?.component?.className)
    }

    @Test
    fun aLinkFromOutsideOpensTheLauncherWhichOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val product = Uri.parse("valrazo.link://product-information?id=1")
        val kakao = Uri.parse(app.getString(StringRes.kakao_scheme) + "://kakaolink?link=" + Uri.encode(product.toString()))
        for (uri in listOf(product, Uri.parse("https://app.example/product-information?id=1"), kakao)) {
            val view = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(uri.toString(), LaunchActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        }

        val next = launchUntilItRoutes(Intent(Intent.ACTION_VIEW, product)).second
        assertEquals(ProductDetailActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aForcedUpdateShowsTheMarketDialogWhoseButtonOpensTheMarket() {
        val landing = server.store.conf("status-landing")
        // the stand-in's setting: the lowest app version the service takes is above the app's (532)
        System.setProperty("valrazo.minAppVersion", "533")

        val (launch, next) = launchUntilItRoutes()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertEquals(null, next)
        assertEquals(landing["update_message"], shadowOf(dialog).message.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val market = shadowOf(launch).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(landing["market_link"], market.data.toString())
        assertTrue(launch.isFinishing)
    }

    companion object {
        // The application (created before each test method) reads the server address when its
        // component builds the Retrofit clients, so the stand-in runs before it.
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // The launch asks the Facebook SDK for a deferred app link (its Graph API on graph.<domain>):
            // pointed at this machine, where nothing answers, so the launch goes on without one.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
