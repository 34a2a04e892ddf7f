/*
 * Walks the app as signed-in user 3 against the local backend with start.Walk. Steps are strings
 * such as tap:, type:, field: and wait:, and the tests check the class of the activity a link or
 * step returns. The first test passes through a deal event, the total event page, the starter
 * mission pages, a pigment review result and the point list. The point total shown at the end must
 * equal the backend's stored point for user 3 after the walk. After each test the teardown waits
 * for HTTP calls and clears the stored user, so the next test starts signed out.
 */
package kr.co.dralero.valrazo.presentation.view

import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity
import kr.co.dralero.valrazo.presentation.event.view.EventContentActivity
import kr.co.dralero.valrazo.presentation.event.view.TotalEventWebActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionHomeWebActivity
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionListWebActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Walk
import start.awaitHttpCalls

/** The stand-in's web pages as a signed-in user taps them: their links open the app's screens, and they answer for that user. */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class WebPageLinksStartTest {

    @After
    fun signOut() {
        // Waits for requests in flight before the user is removed, so none of them run without a
        // user.
        awaitHttpCalls()
        // Clears the stored user, so every test signs in on its own.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun thePagesLinksOpenTheAppsScreensForTheSignedInUser() {
        // use closes the walk even when an assertion fails.
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            // link returns the screen the deep link opened, and its class is compared.
            assertEquals(DealEventActivity::class.java, walk.link("valrazo.link://deal-event?id=1182").javaClass)
            walk.step("wait:4000") // the page's points dialog closes by itself
            assertEquals(ProductDetailActivity::class.java, walk.step("tap:루미에르 세라마이드 장벽 크림").javaClass)
            walk.screen(TotalEventWebActivity::class.java.name)
            assertEquals(EventContentActivity::class.java, walk.step("tap:아이엘 히알루론 앰플 리뷰 이벤트").javaClass)
            walk.screen(StarterMissionHomeWebActivity::class.java.name)
            assertEquals(StarterMissionListWebActivity::class.java, walk.step("tap:전체 미션 보기").javaClass)
            walk.link("valrazo.link://event-pigment-review-result")
            walk.step("tap:내 응모 결과 보기")
            // The screen's texts are the failure message, so a miss shows what was on screen.
            assertTrue(walk.texts().toString(), walk.waitFor("메이크업 응모 결과"))
            // no user in the page's address: the page is user3's points (3,600P and what the walk earned), not user 1's
            walk.link("valrazo.link://point-list")
            // The point is read after the walk, so it includes what the walk earned. %,d adds the
            // default locale's grouping separator, so 4100 reads as "보유 포인트 4,100P".
            assertTrue(walk.texts().toString(), walk.waitFor("보유 포인트 %,dP".format(server.store.byId("user", 3)!!.int("point"))))
        }
    }

    @Test
    fun aGoodsOfTheBrandPageOpensItsProductPage() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            walk.link("valrazo.link://brand?id=2")
            assertEquals(ProductDetailActivity::class.java, walk.step("tap:미소랩 섀도우 팔레트").javaClass)
        }
    }

    @Test
    fun anEditedReviewEndsOnItsCompletePage() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            walk.link("valrazo.link://review-update?id=2")
            // Each field:n step is followed by a type: step, so the two review texts go into the
            // first and second field in turn.
            listOf("field:1", "type:수분 진정 토너 제품이 정말 촉촉하고 좋아요 매일 써요", "field:2", "type:용량이 작아서 금방 다 써요 큰 용량이 있으면 좋겠어요").forEach(walk::step)
            assertEquals(ValraZoSimpleWebActivity::class.java, walk.step("tap:수정하기").javaClass)
            // The completion text must appear on the simple web screen the button opened.
            assertTrue(walk.texts().toString(), walk.waitFor("라온뷰티 수분 진정 토너 리뷰를 고쳤어요."))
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
