package start

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.ranking.RankingToggle
import backend.BackendServer
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.brand.view.BrandSearchProductActivity
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity
import kr.co.dralero.valrazo.presentation.event.view.AdEventWinnerActivity
import kr.co.dralero.valrazo.presentation.event.view.ApplyEventActivity
import kr.co.dralero.valrazo.presentation.event.view.ProductStoryActivity
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel
import kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity
import kr.co.dralero.valrazo.presentation.shopping.web.SettleActivity
import kr.co.dralero.valrazo.presentation.sign.signup.view.SignUpActivity
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Jobs walked from the start whose screens show what the backend stand-in computed for the user and the request. */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandInAnswersStartTest {

    @After
    fun signOut() {
        awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun aPromotionSetIsWishedAndACouponOfTheCouponBoxIsDownloaded() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // goods 1 is a promotion set: its 찜 button shows, and the wish is listed under 마이's 찜한 상품
            listOf("link:valrazo.link://product-information?id=1", "tap:닫기", "tap:찜", "back", "tap:마이", "tap:찜한 상품").forEach(walk::step)
            assertTrue(walk.texts().toString(), "[link] 라온뷰티 수분 진정 토너" in walk.texts())
            listOf("link:valrazo.link://coupon-box", "tap:쿠폰 받기").forEach(walk::step)
            assertTrue(walk.waitFor("쿠폰이 발급되었습니다"))
        }
    }

    @Test
    fun theHomeShowsProductsLikeTheOneViewedLast() {
        Walk().use { walk ->
            walk.signIn("user6@valrazo.test", "pass6!")
            // back from the multivitamin's page, the home's section of products sharing its ingredients names it
            listOf("link:valrazo.link://product-information?id=22", "tap:닫기", "back").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.waitFor("성분이 비슷한 제품"))
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("최근 본", "데일리핏 멀티비타민", "기준")))
            // a row draws the brand beside the product's or goods' own name, so none reads the brand twice
            assertTrue(walk.texts().toString(), walk.texts().none { t -> t.split(" ").let { it.size > 1 && it[0] == it[1] } })
        }
    }

    /** A make-up product's pigment photos' 발색 사진 올리기 opens, with its page, the pigment review event that the stand-in's remote config names. */
    @Test
    fun thePigmentPhotosUploadButtonOpensThePigmentReviewEvent() {
        Walk().use { walk ->
            walk.signIn("user7@valrazo.test", "pass7!")
            walk.link("valrazo.link://product-information?id=11")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            // the app's remote-config fetch (at its start) answers before the button reads it
            repeat(500) { if (RemoteConfigManager.getInt("pigment_review_write_event_id") == 0) Thread.sleep(20) }
            listOf("tap:발색 리뷰 쓰기", "tap:발색 사진 올리기").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("코랄빈 메이크업 발색 리뷰 이벤트", "메이크업 제품의 발색 사진을 올리면 한 장마다 응모권 1장과 50P를 드려요")))
        }
    }

    // a brand message's title, a requested product's and a goods' name are their own: the brand beside them reads once
    @Test
    fun theBrandMessagesProductRequestsAndGoodsQuestionsNameTheBrandOnce() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.step("tap:새 메시지")
            assertTrue(walk.texts().toString(), walk.waitFor { "라온뷰티 수분 진정 토너 리필 출시" in it })
            walk.link("valrazo.link://goods-qna-response?id=26")
            assertTrue(walk.texts().toString(), walk.waitFor("상품 문의 - 미소랩 모공 토너패드"))
            listOf("back", "tap:마이", "tap:요청한 제품").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.waitFor { "라온뷰티" in it && "수분 진정 토너" in it })
        }
    }

    @Test
    fun theOpenAdEventsFormOffersItsOptions() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            listOf("link:valrazo.link://valrazo-ad-event-content?ad=6", "tap:응모하기", "tap:옵션을 선택해 주세요").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("기본", "대용량")))
            walk.step("tap:대용량")
            assertEquals(ApplyEventActivity::class.java, walk.top.javaClass)
            assertTrue(walk.texts().toString(), "대용량" in walk.texts() && "옵션을 선택해 주세요" !in walk.texts())
        }
    }

    @Test
    fun anAdEventWinnersPageShowsTheWinAndOpensTheProductStory() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            walk.step("link:valrazo.link://valrazo-ad-event-winner?ad=1")
            // the prize's name and its winners' count, below the event's and the prize's pictures
            repeat(4) { if (!walk.texts().containsAll(listOf("수분 진정 토너", "5명"))) walk.step("scroll") }
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("당첨 안내", "수분 진정 토너", "5명")))
            walk.step("tap:이미지 보기")
            assertEquals(ProductStoryActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun anAdEventWinnersMissionButtonOpensTheReviewOfThePrize() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            // ad 1 was announced 3 days ago: its mission is open, and user3's review of its prize (review 2) is there to resubmit
            walk.step("link:valrazo.link://valrazo-ad-event-winner?ad=1")
            walk.step("tap:미션 다시 제출하기")
            assertEquals(ReviewWriteActivity::class.java, walk.top.javaClass)
            assertEquals(2, (walk.top as ReviewWriteActivity).reviewWriteViewModel.reviewStateFlow.value.reviewId)
        }
    }

    @Test
    fun anAdEventWinIsListedUnderMyEventsWinTab() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            // 마이 → 내 이벤트 → 당첨된 이벤트: a new announcement date first shows its result popup, which moves on to the win
            walk.step("tap:마이")
            // the page's calls all answered: the profile shows, with no failure snackbar
            assertTrue(walk.texts().toString(), "민감성소녀" in walk.texts() && "일시적으로 서비스를 이용할 수 없어요." !in walk.texts())
            listOf("tap:선물을 받아보세요", "tap:당첨된 이벤트", "wait:2000").forEach(walk::step)
            assertTrue(walk.texts().toString(), "축하해요! 이벤트에 당첨되었어요" in walk.texts())
            walk.step("tap:당첨 이벤트 확인하기")
            assertTrue(walk.texts().toString(), "당첨자 발표" in walk.texts() && "당첨된 이벤트가 없어요" !in walk.texts())
            walk.step("tap:당첨자 발표")
            assertEquals(AdEventWinnerActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun aFreeTrialApplyIsListedUnderMyEvents() {
        Walk().use { walk ->
            walk.signIn("user8@valrazo.test", "pass8!")
            listOf("link:valrazo.link://valrazo-event-content?id=5", "tap:응모하기", "tap:옵션을 선택해 주세요", "tap:기본", "tap:[필수] 개인정보 제3자 제공 동의", "tap:신청하기",
                "field:1", "type:김새내", "field:2", "type:19990101", "field:3", "type:01012345678", "tap:인증하기",
                "link:valrazo.link://valrazo-applied-event", "wait:1500").forEach(walk::step)
            assertTrue(walk.texts().toString(), "신청 완료" in walk.texts() && "응모한 이벤트가 없어요" !in walk.texts())
        }
    }

    @Test
    fun aPointPresetIsSavedOnceAndTodaysBenefitShowsTheNewBalanceAndThePointHistoryTheCredit() {
        Walk().use { walk ->
            walk.signIn("user2@valrazo.test", "pass2!")
            walk.step("link:valrazo.link://save-point?point_preset_id=1")
            assertEquals("포인트가 적립되었습니다.", ShadowToast.getTextOfLatestToast())
            walk.step("link:valrazo.link://save-point?point_preset_id=1")
            assertEquals("이미 받은 포인트예요", ShadowToast.getTextOfLatestToast())
            walk.step("link:valrazo.link://today-benefit")
            assertTrue(walk.texts().toString(), "2700P" in walk.texts())
            walk.step("link:valrazo.link://point-list")
            assertTrue(walk.texts().toString(), "보유 포인트 2,700P" in walk.texts() && walk.texts().any { it.startsWith("출석 보너스 +300P") })
        }
    }

    /** The 혜택 tab's hub counts the open events that the benefit-event list holds. */
    @Test
    fun theBenefitTabCountsItsOpenEvents() {
        Walk().use { walk ->
            walk.signIn("user5@valrazo.test", "pass5!")
            walk.link("valrazo.link://main-benefit")
            assertTrue(walk.texts().toString(), walk.waitFor { "이벤트 5" in it })
        }
    }

    /** 오늘의 혜택, on the 혜택 hub and in its full list alike, holds the events open today alone, each badged 진행중. */
    @Test
    fun todaysBenefitsHoldTheOpenEventsAloneOnTheHubAndInItsFullList() {
        Walk().use { walk ->
            walk.signIn("user6@valrazo.test", "pass6!")
            val open = listOf("코랄빈 쿠션 파운데이션 출석 이벤트 참여하고 500P", "노바스킨 단백질 트리트먼트 체험단 모집 참여하고 100P", "미소랩 모공 토너패드 리뷰 이벤트 참여하고 500P")
            for (link in listOf("main-benefit", "today-benefit")) {
                walk.link("valrazo.link://$link")
                assertTrue(walk.texts().toString(), walk.waitFor { it.count { text -> "참여하고" in text } == 3 })
                assertEquals(open, walk.texts().filter { "참여하고" in it })
                assertEquals(walk.texts().toString(), 3, walk.texts().count { it == "진행중" })
            }
        }
    }

    /** An advertiser event's survey asks each question in the form its answers offer: a satisfaction question over the six grades. */
    @Test
    fun anAdSurveyAsksASatisfactionQuestionOverItsGrades() {
        Walk().use { walk ->
            walk.signIn("user6@valrazo.test", "pass6!")
            walk.link("valrazo.link://valrazo-ad-event-survey?ad=6")
            val texts = walk.texts()
            assertTrue(texts.toString(), texts.getOrNull(texts.indexOf("Q1") + 1)?.endsWith("만족하나요?") == true && "매우 만족" in texts)
        }
    }

    /** A product's 인기 제품 title opens the ranking on 카테고리 랭킹 with the product's category picked, whatever its top category. */
    @Test
    fun aProductsPopularTitleOpensTheCategoryRankingOnItsCategory() {
        Walk().use { walk ->
            walk.signIn("user6@valrazo.test", "pass6!")
            walk.link("valrazo.link://product-information?id=9")
            // the screen's treasure shows once a day
            if ("10포인트 적립!" in walk.texts()) walk.step("tap:닫기")
            listOf("tap:리뷰/성분", "tap:립 인기 제품").forEach(walk::step)
            val state = ViewModelProvider(walk.top as ComponentActivity)[RankingHomeViewModel::class.java].stateFlow.value
            assertEquals(RankingToggle.CategoryToggle, state.selectedToggle)
            assertEquals("립", state.categoryToggleData?.selectedCategory?.name)
        }
    }

    /** Each category the valrazo-event link maps and each benefit tab opens its screen, an event list on a tab its list holds, not the home. */
    @Test
    fun theEventAndBenefitLinksOpenTheirScreens() {
        Walk().use { walk ->
            walk.signIn("user9@valrazo.test", "pass9!")
            val categories = listOf("MainActivity", "BenefitEventActivity", "FreeTrialActivity", "BenefitEventActivity", "MainActivity", "FreeTrialActivity")
            val tabs = listOf("MainActivity", "BenefitEventActivity", "FreeTrialActivity", "MainActivity", "CouponBoxActivity", "TodayBenefitsActivity")
            val links = categories.mapIndexed { i, s -> "valrazo-event?category=$i" to s } + tabs.mapIndexed { i, s -> "benefit?tab=$i" to s }
            for ((link, screen) in links) assertEquals(link, screen, walk.link("valrazo.link://$link").let { walk.top.javaClass.simpleName })
        }
    }

    // a free sample is goods of the commerce server too: the sheet's 바로 구매 opens the order page with it, delivery charged
    @Test
    fun aSampleIsBoughtThroughTheOrderPage() {
        Walk().use { walk ->
            walk.signIn("user4@valrazo.test", "pass4!")
            listOf("link:valrazo.link://sample-goods-request", "tap:[체험] 라온뷰티 아쿠아 수분 크림", "tap:닫기", "tap:바로 구매", "tap:바로 구매").forEach(walk::step)
            assertEquals(SettleActivity::class.java, walk.top.javaClass)
            assertTrue(walk.texts().toString(), walk.texts().any { it.startsWith("[체험] 라온뷰티 아쿠아 수분 크림 x 1") })
            // below 20,000원 the order pays the delivery the sample's page names, and the finished order keeps it
            assertTrue(walk.texts().toString(), "상품 0원 + 배송비 3,000원 = 3,000원" in walk.texts())
            walk.step("tap:결제하기")
            assertTrue(walk.texts().toString(), "결제 금액 3,000원" in walk.texts())
        }
    }

    // goods 9's coupon is a delivery coupon: the expected benefit price is its sale price less the points alone
    @Test
    fun aDeliveryCouponTakesNothingOffTheExpectedBenefitPrice() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.step("link:valrazo.link://product-information?id=9")
            if ("닫기" in walk.texts()) walk.step("tap:닫기") // the points popup of a first view
            val texts = walk.texts()
            assertEquals(texts.toString(), "10,098원", texts.getOrNull(texts.indexOf("예상 혜택가") + 1))
        }
    }

    // goods 9 has no stock: its page's button is the sold-out one, as deal 5's page marks it
    @Test
    fun aGoodsWithNoStockIsSoldOutOnItsProductPage() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.step("link:valrazo.link://product-information?id=9")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            assertTrue(walk.texts().toString(), walk.waitFor("일시품절"))
        }
    }

    // the deal page lowers the spinner its screen raised for it: back is the screen's, and closes it
    @Test
    fun theFirstPurchaseDealOfAProductsBannerClosesOnBack() {
        Walk().use { walk ->
            walk.signIn("user5@valrazo.test", "pass5!")
            walk.step("link:valrazo.link://goods-view?no=27")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            walk.step("tap:첫 주문이면 누구나 최대 35% 할인")
            assertEquals(DealEventActivity::class.java, walk.top.javaClass)
            walk.step("back")
            assertEquals(walk.texts().toString(), ProductDetailActivity::class.java, walk.top.javaClass)
        }
    }

    // a missing brand's or deal's page says so and lowers the spinner its screen raised: back leaves it
    @Test
    fun aMissingBrandsOrDealsPageClosesOnBack() {
        Walk().use { walk ->
            walk.signIn("user10@valrazo.test", "pass10!")
            for ((link, text) in listOf("brand?id=99" to "브랜드를 찾을 수 없습니다.", "deal-event?id=999" to "기획전을 찾을 수 없습니다.")) {
                walk.step("link:valrazo.link://$link")
                assertTrue(walk.texts().toString(), text in walk.texts())
                walk.step("back")
                assertEquals(walk.texts().toString(), MainActivity::class.java, walk.top.javaClass)
            }
        }
    }

    /** The text the share sheet a screen opened last shares. */
    private fun shared(walk: Walk): String =
        walk.sentOut.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

    // the brand page hands its top bar the brand's search and share data: search (right) opens the brand's product search, share the brand's link
    @Test
    fun aBrandsTopBarSearchesItsGoodsAndSharesItsLink() {
        Walk().use { walk ->
            walk.signIn("user2@valrazo.test", "pass2!")
            listOf("link:valrazo.link://brand?id=3", "touch:294,26").forEach(walk::step)
            assertEquals(BrandSearchProductActivity::class.java, walk.top.javaClass)
            assertEquals(3, walk.top.intent.getIntExtra("brandId", -1))
            listOf("back", "touch:66,26").forEach(walk::step)
            assertTrue(shared(walk), shared(walk).startsWith("그린하루 브랜드관을 둘러보세요\n") && "af_dp=valrazo.link%3A%2F%2Fbrand%3Fid%3D3&" in shared(walk))
        }
    }

    // the deal page hands its top bar the deal's share data: the share button (right) shares the deal's link
    @Test
    fun aDealsShareButtonSharesItsLink() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            listOf("link:valrazo.link://deal-event?id=8", "touch:294,26").forEach(walk::step)
            assertTrue(shared(walk), "af_dp=valrazo.link%3A%2F%2Fdeal-event%3Fid%3D8&" in shared(walk))
        }
    }

    /** The entrance, with the optional permissions' notice of a first start closed. */
    private fun entrance(walk: Walk) {
        walk.launch()
        if ("앱 접근 권한 안내" in walk.texts()) walk.step("tap:확인")
    }

    @Test
    fun kakaosStandInAccountIsSignedIn() {
        Walk().use { walk ->
            entrance(walk)
            walk.step("tap:카카오로 시작하기")
            assertEquals(MainActivity::class.java, walk.top.javaClass)
            assertEquals("카카오친구", AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().userState?.nickName)
        }
    }

    /** The sign-up a new account of a sign-in service goes on to, with the account's e-mail; its 다음 goes on to the identity check. */
    private fun signsUp(email: String, vararg steps: String) = Walk().use { walk ->
        entrance(walk)
        steps.forEach(walk::step)
        assertEquals(walk.texts().toString(), SignUpActivity::class.java, walk.top.javaClass)
        assertTrue(walk.texts().toString(), email in walk.texts())
        walk.step("tap:다음")
        assertTrue(walk.texts().toString(), "휴대폰 본인인증을 해주세요" in walk.texts())
    }

    // the round buttons below the Kakao one: Naver, then Google (answered by its account picker)
    @Test
    fun naversStandInAccountGoesOnToTheSignUp() = signsUp("naver12@valrazo.test", "touch:88,426")

    @Test
    fun aNewGoogleAccountFromThePickerGoesOnToTheSignUp() = signsUp("newface@gmail.test", "touch:160,426", "account:newface@gmail.test")

    // the third round button, Facebook: its login signs in the backend's Facebook account (id and e-mail from Graph's "me")
    @Test
    fun facebooksStandInAccountIsSignedIn() {
        Walk().use { walk ->
            entrance(walk)
            listOf("touch:232,426", "account:fb12@valrazo.test").forEach(walk::step)
            assertEquals(MainActivity::class.java, walk.top.javaClass)
            assertEquals("페북친구", AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().userState?.nickName)
            // the app revoked the permissions (DELETE me/permissions) and logged out of Facebook
            assertNull(AccessToken.getCurrentAccessToken())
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
