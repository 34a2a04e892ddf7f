/*
 * Drives links opened from outside through LandingActivity in a full app start and checks which
 * screen each one reaches and with which extras. Before each test a user is stored in the local
 * database. land() then builds LandingActivity with an ACTION_VIEW intent, and startedUntil()
 * polls the main looper, collecting every started intent until the expected classes appear. The
 * companion starts one BackendServer for the whole class and points the Facebook SDK at localhost.
 * After each test the HTTP calls tracked by start are awaited before the user is cleared.
 */
package kr.co.dralero.valrazo.presentation.link

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.res.StringRes
import app.share.OneLinkUrlBuilder
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.view.FoodCompareActivity
import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoContentActivity
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ModifyUserInformationActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

/**
 * Links opened from outside on the link entry (LandingActivity), signed in, on the stand-in: each case a
 * different policy or branch of InternalLinkManager (jobs.md §3.3, F1.3).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DeepLinkRoutesStartTest {

    /**
     * Read on each access, not cached, so every test gets the application Robolectric created for
     * that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Stores profile id 1 with token "token-1", so each link takes the signed-in route.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    @After
    fun signOut() {
        // Waits for requests the started screens began while the user is still stored, and only
        // then clears it.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** Idles until screens of all the given classes are started; returns every screen started meanwhile. */
    private fun startedUntil(vararg types: Class<*>): List<Intent> {
        val started = mutableListOf<Intent>()
        // At most 750 rounds. Each round moves the main looper's clock forward by 100 ms (75 s of
        // scheduled time in all) and sleeps 20 ms of real time, so work on other threads can post
        // back to the looper.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Drains every intent queued since the last round. nextStartedActivity gives null once
            // the queue is empty, and that ends the loop through break.
            while (true) started += shadowOf(app).nextStartedActivity ?: break
            // Returns as soon as each requested class has started at least once, matched by
            // component class name. An intent without a component never matches.
            if (types.all { type -> started.any { it.component?.className == type.name } }) return started
        }
        // On timeout the partial list is returned, so the caller's of() fails with
        // NoSuchElementException rather than a timeout message.
        return started
    }

    /**
     * The first intent started for the class; throws NoSuchElementException if there is none.
     */
    private fun List<Intent>.of(type: Class<*>) = first { it.component?.className == type.name }

    /**
     * setup() creates, starts and resumes the screen with the link as its data, so routing runs as
     * it does for a link opened from outside.
     */
    private fun land(link: String) = Robolectric.buildActivity(
        LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)),
    ).setup().get()

    @Test
    fun aCompareLinkTheCompareScreensDoNotOpenFallsBackToHome() {
        // Only food comparisons (type 2) open from a link; before, the null intent stopped the landing screen.
        val landing = land("valrazo.link://product-compare?type=1&id=1&id=2")

        // Type 1 has no compare screen, so routing falls back to MainActivity with reserved tab 2.
        val home = startedUntil(MainActivity::class.java).of(MainActivity::class.java)
        assertEquals(2, home.getIntExtra("reservedMainTabPosition", -1))
        // The landing screen finishes instead of staying open on the unrouted link.
        assertTrue(landing.isFinishing)
    }

    @Test
    fun aFoodCompareLinkOpensTheComparisonOfItsProducts() {
        land("valrazo.link://product-compare?type=2&id=1&id=2")

        val compare = startedUntil(FoodCompareActivity::class.java).of(FoodCompareActivity::class.java)
        // Both repeated id parameters are kept in order and arrive as the int array [1, 2].
        assertArrayEquals(intArrayOf(1, 2), compare.getIntArrayExtra("product_ids"))
    }

    @Test
    fun aKakaoLinkOpensTheLinkItCarries() {
        // Encoded so the inner link's own query stays inside the single link parameter of the
        // outer link.
        val link = Uri.encode("valrazo.link://product-information?id=1")
        // The scheme is read from string resources, so the test follows the Kakao scheme the build
        // is configured with.
        land(app.getString(StringRes.kakao_scheme) + "://kakaolink?link=$link")

        val product = startedUntil(ProductDetailActivity::class.java).of(ProductDetailActivity::class.java)
        assertEquals(1, product.getIntExtra("product_id", 0))
    }

    @Test
    fun aMyInfoEditLinkStacksTheScreenOnTheMyTab() {
        land("valrazo.link://my-info-edit")

        // Waits for both screens: the edit screen is stacked on MainActivity, which is started on
        // tab 4.
        val started = startedUntil(ModifyUserInformationActivity::class.java, MainActivity::class.java)
        started.of(ModifyUserInformationActivity::class.java)
        assertEquals(4, started.of(MainActivity::class.java).getIntExtra("reservedMainTabPosition", -1))
    }

    @Test
    fun aLorleZoContentLinkOpensTheArticle() {
        land("valrazo.link://lorlezo-content?id=3")

        val article = startedUntil(LorleZoContentActivity::class.java).of(LorleZoContentActivity::class.java)
        assertEquals(3, article.getIntExtra("contentIndex", 0))
    }

    @Test
    fun aLorleZoCommentLinkOpensTheArticleAtTheComment() {
        land("valrazo.link://lorlezo-comment?id=3&comment=7")

        val article = startedUntil(LorleZoContentActivity::class.java).of(LorleZoContentActivity::class.java)
        assertEquals(3, article.getIntExtra("contentIndex", 0))
        // Both ids reach the article screen: id as contentIndex and comment as commentId.
        assertEquals(7, article.getIntExtra("commentId", 0))
    }

    @Test
    fun aGoodsViewLinkOpensTheProductDetailOfTheGoods() {
        land("valrazo.link://goods-view?no=5")

        val product = startedUntil(ProductDetailActivity::class.java).of(ProductDetailActivity::class.java)
        // The no parameter arrives as goods_id, a different extra from the product_id that a
        // product-information link sets.
        assertEquals(5, product.getIntExtra("goods_id", 0))
    }

    @Test
    fun aBenefitLinkOpensTheBenefitTabOnItsSubTab() {
        land("valrazo.link://benefit?tab=2")

        val main = startedUntil(MainActivity::class.java).of(MainActivity::class.java)
        // Benefit is main tab 1, and the link's tab parameter is passed through unchanged as
        // tabId.
        assertEquals(1, main.getIntExtra("reservedMainTabPosition", -1))
        assertEquals(2, main.getIntExtra("tabId", -1))
    }

    @Test
    fun aSharedLinkOpensTheScreenItWasSharedFrom() {
        // The in-app link that a share carries (AppsFlyer's af_dp), as the share code builds it.
        land(OneLinkUrlBuilder().buildPath(DeepLinkHost.LORLEZO_CONTENT.value, 3))

        // The built path is routed through the LORLEZO_CONTENT host and ends on article 3.
        val article = startedUntil(LorleZoContentActivity::class.java).of(LorleZoContentActivity::class.java)
        assertEquals(3, article.getIntExtra("contentIndex", 0))
    }

    companion object {
        /**
         * lateinit: set in startBackend before any test runs, and shared by every test in the
         * class.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started before any activity is built, so the app's first requests can reach it.
            server = BackendServer.startForApp()
            // Points the Facebook SDK's requests at localhost for the whole class.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
