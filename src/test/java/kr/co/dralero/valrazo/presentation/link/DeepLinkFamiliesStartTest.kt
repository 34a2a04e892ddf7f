/*
 * Lands deep links of several host families on LandingActivity with a signed-in user and a local
 * backend, and checks which screen each link starts and with which extras. A user is written to
 * the app database before each test and cleared after it. land collects every intent started on
 * the application while idling the main looper, and stops once the expected screen's class
 * appears. open returns that screen's intent, whose extras the tests read.
 */
package kr.co.dralero.valrazo.presentation.link

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.award.view.AwardActivity
import kr.co.dralero.valrazo.presentation.brand.view.BrandActivity
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity
import kr.co.dralero.valrazo.presentation.home.view.ConceptPlanningWebActivity
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivity
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingDetailActivity
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultActivity
import kr.co.dralero.valrazo.presentation.shopping.web.CartActivity
import kr.co.dralero.valrazo.presentation.shopping.web.CouponBoxActivity
import kr.co.dralero.valrazo.presentation.shopping.web.WishListActivity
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
 * One link of each host family (jobs.md §3.3) that no other start test lands, opened from outside on the link
 * entry (LandingActivity), signed in, on the stand-in: the app's own InternalLinkManager, policies and factories.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DeepLinkFamiliesStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // A user with id "1" and a token; the remaining nullable and boolean fields are null or
        // false.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        // Clearing the user keeps later tests from starting signed in.
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** Lands the link and idles until a screen of the given class is started; returns every screen started meanwhile. */
    private fun land(link: String, type: Class<*>): List<Intent> {
        // The link arrives as an ACTION_VIEW intent, as it would from outside the app.
        Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val started = mutableListOf<Intent>()
        // At most 750 rounds, each advancing the looper 100 ms and sleeping 20 ms of real time:
        // about 15 s of real waiting and 75 s of looper time.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Drains every intent queued since the last round; nextStartedActivity removes each
            // one it returns and gives null when none is left, which ends the inner loop.
            while (true) started += shadowOf(app).nextStartedActivity ?: break
            // Returning on the first match keeps any screens started before the target in the
            // list.
            if (started.any { it.component?.className == type.name }) return started
        }
        // If the screen never starts, the partial list is still returned, and the lookup in of
        // then throws NoSuchElementException.
        return started
    }

    private fun List<Intent>.of(type: Class<*>) = first { it.component?.className == type.name }

    private fun open(link: String, type: Class<*>) = land(link, type).of(type)

    @Test
    fun rankingAndAwardLinksOpenTheirScreens() {
        // The ranking_id from the link's query reaches the extra_ranking_id extra.
        assertEquals(2, open("valrazo.link://valrazo-rank-main?ranking_id=2", RankingActivity::class.java).getIntExtra("extra_ranking_id", 0))
        // age=20: the twenties filter of the age theme
        val detail = open("valrazo.link://valrazo-rank?age=20", RankingDetailActivity::class.java)
        assertEquals(1370, detail.getIntExtra("EXTRA_SELECT_THEME", 0))
        assertEquals(1543, detail.getIntExtra("EXTRA_CATEGORY_ID", 0))
        assertEquals(1, open("valrazo.link://valrazo-award?award_id=1", AwardActivity::class.java).getIntExtra("award_id", 0))
    }

    @Test
    fun searchLinksOpenTheirResults() {
        val result = open("valrazo.link://product-search?type=text&query=수분#크림", TextSearchResultActivity::class.java)
        assertEquals("수분#크림", result.getStringExtra("searchQuery"))
        assertEquals(1, open("valrazo.link://brand?id=1", BrandActivity::class.java).getIntExtra("brandIndex", 0))
    }

    @Test
    fun shoppingLinksOpenTheShoppingScreens() {
        open("valrazo.link://cart", CartActivity::class.java)
        assertEquals("coupon", open("valrazo.link://coupon-box?mainTab=coupon", CouponBoxActivity::class.java).getStringExtra("mainTab"))
        // land is used rather than open because two intents are checked: the wish list and a
        // MainActivity intent with reservedMainTabPosition 4.
        val wish = land("valrazo.link://wish-goods-list", WishListActivity::class.java)
        wish.of(WishListActivity::class.java)
        assertEquals(4, wish.of(MainActivity::class.java).getIntExtra("reservedMainTabPosition", -1))
    }

    @Test
    fun eventLinksOpenTheEventScreens() {
        // No share parameters: the page opens without a share button (before, the landing stopped on a null).
        val page = open("valrazo.link://concept-planning?url=https://www.app.example/plan?url=1", ConceptPlanningWebActivity::class.java)
        // The url=1 inside the web URL's own query stays part of web_url rather than being read as
        // a link parameter.
        assertEquals("https://www.app.example/plan?url=1", page.getStringExtra("web_url"))
        assertEquals("", page.getStringExtra("share_url"))
        val deal = open("valrazo.link://deal-event?id=3&sharer_id=7", DealEventActivity::class.java)
        // The link's id and sharer_id arrive as the extras id and sharerId.
        assertEquals(3, deal.getIntExtra("id", 0))
        assertEquals(7, deal.getIntExtra("sharerId", 0))
    }

    @Test
    fun aSavePointLinkOpensTheRequestScreenWithItsLink() {
        val link = "valrazo.link://save-point?point_preset_id=4"
        // The whole link, not only its preset id, is passed on as requestUrl.
        assertEquals(link, open(link, InternalRequestActivity::class.java).getStringExtra("requestUrl"))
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
