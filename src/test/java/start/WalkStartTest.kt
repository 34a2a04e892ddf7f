package start

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.GridView
import androidx.core.widget.NestedScrollView
import app.common.AppInfoStore
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.authentication.AuthenticationWebActivity
import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoActivity
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteBrandActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.SettingActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivity
import kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity
import kr.co.dralero.valrazo.presentation.search.BrandSearchActivity
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivity
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultActivity
import kr.co.dralero.valrazo.presentation.shopping.view.DeliveryAddressEditActivity
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.sign.signin.view.LoginEmailActivity
import kr.co.dralero.valrazo.presentation.sign.signup.view.UserOptionSelectActivity
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionHomeWebActivity
import kr.co.valrazo.designsystem.simulator.DesignSystemSimulatorActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** README's example of the start command (a stand-in user signs in from the launcher and opens a product), and the steps as a finger does them. */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalkStartTest {

    @After
    fun signOut() {
        awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun aUserSignsInThroughTheEntranceAndOpensAProduct() {
        Walk().use { walk ->
            assertEquals(MainActivity::class.java, walk.signIn("user1@valrazo.test", "pass1!").javaClass)
            assertEquals(ProductDetailActivity::class.java, walk.link("valrazo.link://product-information?id=1").javaClass)
            walk.step("tap:닫기") // the points popup of a product's first view
            assertTrue(walk.texts().toString(), walk.waitFor("라온뷰티 수분 진정 토너"))
            // the tab below the collapsing header is swiped to, as a finger does
            walk.step("tap:리뷰/성분")
            assertEquals(1, walk.top.findViewById<TabLayout>(R.id.tab_detail)?.selectedTabPosition)
        }
    }

    @Test
    fun theHomeScrollsBesideItsCarouselsAndATapTakesTheWholeText() {
        Walk().use { walk ->
            walk.signIn("user6@valrazo.test", "pass6!")
            // a finger that goes down on a carousel (지금 인기 있는 제품, the review pick) does not move the home: it goes down beside them
            val home = walk.top.findViewById<NestedScrollView>(R.id.pager_home_main)!!
            repeat(6) {
                val before = home.scrollY
                walk.step("scroll")
                assertTrue("scroll ${it + 1} from $before", home.scrollY > before)
            }
            // on down past the review pick's card (a row as tall as half the screen keeps the finger too) to 뷰티온
            walk.step("tap:뷰티온")
            assertEquals(LorleZoActivity::class.java, walk.top.javaClass)
            walk.step("back")
            // 마이 is the bottom bar's whole text (a product on the home holds it in its name); 장바구니 the add-to-cart button's
            // text (the toolbar's cart icon is described so)
            walk.step("tap:마이")
            assertEquals(MainTab.MY, (walk.top as MainActivity).currentTab())
            walk.link("valrazo.link://product-information?id=1")
            if (walk.waitFor("10포인트 적립!")) walk.step("tap:닫기")
            walk.step("tap:장바구니")
            assertTrue(walk.texts().toString(), "장바구니에 상품을 담았어요" in walk.texts())
            // content 6's page links its theme 메이크업, a whole text, above the editor card 메이크업 에디터 (a view that holds it)
            listOf("link:valrazo.link://lorlezo-content?id=6", "tap:메이크업").forEach(walk::step)
            assertEquals(LorleZoActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun aToastTakesNoTouchAndWhatABarCoversIsSwipedIntoTheOpen() {
        Walk().use { walk ->
            walk.signIn("user7@valrazo.test", "pass7!")
            // "별점을 선택해 주세요" shows over the review write: a finger on the fifth star still reaches it
            listOf("link:valrazo.link://valrazo_ad_event_review_write?encrypted_product_id=p1a2b0", "tap:등록하기").forEach(walk::step)
            assertTrue(walk.texts().toString(), "별점을 선택해 주세요" in walk.texts())
            walk.step("touch:240,248")
            assertEquals(5, (walk.top as ReviewWriteActivity).reviewWriteViewModel.reviewStateFlow.value.rating)
            // the open vote's option lies under the bottom bar (궁금한 점을 투표로 물어보세요): swiped into the open, then voted
            listOf("link:valrazo.link://votes-detail", "tap:한결 젤 클렌저").forEach(walk::step)
            assertTrue(walk.texts().toString(), "투표 완료!" in walk.texts())
            // product 11's 사업자 정보 row, swiped into the open above the bottom bar's buttons, takes the tap itself (the next
            // tab's rows at the same place lie out of sight)
            walk.link("valrazo.link://product-information?id=11")
            if (walk.waitFor("10포인트 적립!")) walk.step("tap:닫기")
            assertFalse("(주)예시상점" in walk.texts())
            val printed = ByteArrayOutputStream()
            val out = System.out
            System.setOut(PrintStream(printed, true))
            try { walk.step("tap:사업자 정보") } finally { System.setOut(out) }
            assertFalse(printed.toString(), "lies under a bar" in printed.toString())
            // the section starts closed, as its toggle does, and the tap opens it
            assertTrue(walk.texts().toString(), "(주)예시상점" in walk.texts())
        }
    }

    @Test
    fun aTapSwipesToWhatIsOutOfSightAboveOrBelowAndTheKeyboardsKeyGoesToTheTypedField() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            // the award row in the page's list (its own touch area over it is no bar): its sheet
            listOf("link:valrazo.link://product-information?id=4", "tap:닫기", "tap:스킨케어 부문").forEach(walk::step)
            assertTrue(walk.texts().toString(), "크림 6위" in walk.texts())
            // the editor card above the comments the link opens at
            listOf("link:valrazo.link://lorlezo-comment?id=1&comment=14", "tap:구독하기").forEach(walk::step)
            assertTrue(walk.texts().toString(), "구독 중" in walk.texts())
            // the field scrolled under the pinned header; 검색 below the fold before 성분 검색 (a part of it) on the screen
            listOf("link:valrazo.link://product-search", "tap:성분 검색", "scroll", "tap:성분명을 입력하세요", "type:나이아신", "tap:나이아신아마이드", "tap:검색")
                .forEach(walk::step)
            assertEquals(IngredientSearchResultActivity::class.java, walk.top.javaClass)
            // the brand search's field, typed into untapped, takes the search key
            listOf("screen:${FavoriteBrandActivity::class.java.name}", "tap:브랜드명을 검색해 보세요", "type:미소", "enter").forEach(walk::step)
            assertEquals(BrandSearchActivity::class.java, walk.top.javaClass)
            // a row far below a bottom sheet's fold
            listOf("screen:${DesignSystemSimulatorActivity::class.java.name}", "tap:Typography", "tap:titleSmall").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.texts().first().startsWith("size : 16, weight : BOLD"))
        }
    }

    @Test
    fun aTapSwipesPastCarouselsFarBelowAndAlongATabRowToATabOutOfSight() {
        Walk().use { walk ->
            walk.signIn("user10@valrazo.test", "pass10!")
            // the popular products row far below, past carousels that fill the page's sight
            listOf("link:valrazo.link://product-information?id=4", "tap:닫기", "tap:리뷰/성분", "tap:크림 인기 제품").forEach(walk::step)
            assertEquals(RankingActivity::class.java, walk.top.javaClass)
            // the tab past the right edge of the sideways tab row
            listOf("link:valrazo.link://sample-goods-request", "tap:푸드").forEach(walk::step)
            val tabs = walk.top.findViewById<TabLayout>(R.id.tab_sample_goods)!!
            assertEquals("푸드", tabs.getTabAt(tabs.selectedTabPosition)?.text?.toString())
        }
    }

    @Test
    fun aSnackbarTakesNoSwipeOffTheListUnderIt() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // the own vote's menu, then its delete: the snackbar's popup over the list
            listOf("link:valrazo.link://votes-detail", "touch:267,185", "tap:삭제하기").forEach(walk::step)
            assertTrue(walk.texts().toString(), "투표가 삭제되었어요." in walk.texts())
            val printed = ByteArrayOutputStream()
            val out = System.out
            System.setOut(PrintStream(printed, true))
            try { walk.step("scroll") } finally { System.setOut(out) }
            assertFalse(printed.toString(), "moves further down" in printed.toString())
        }
    }

    @Test
    fun aFieldIsTappedUnderTheFormsToast() {
        Walk().use { walk ->
            walk.signIn("user8@valrazo.test", "pass8!")
            // the form's toast, a popup that takes no keys nor touch, shows over it: field:1 is the form's
            listOf("link:valrazo.link://goods-review?id=p1a3fd", "tap:등록하기").forEach(walk::step)
            assertTrue(walk.texts().toString(), "별점을 선택해 주세요" in walk.texts())
            listOf("field:1", "type:촉촉해요").forEach(walk::step)
            assertTrue(walk.texts().toString(), "촉촉해요" in walk.texts())
        }
    }

    @Test
    fun typingAddsAtTheCursorATapOnTheFieldPut() {
        Walk().use { walk ->
            walk.signIn("user8@valrazo.test", "pass8!")
            // the finger at the field's centre, right of its text, puts the cursor at its end: the keyboard adds there
            listOf("link:valrazo.link://valrazo_ad_event_review_write?encrypted_product_id=p1a2b0", "field:1", "type:발림성이 좋고 촉촉해요",
                "tap:발림성이 좋고 촉촉해요", "type: 하루 종일 입술이 편안했어요").forEach(walk::step)
            assertTrue(walk.texts().toString(), "발림성이 좋고 촉촉해요 하루 종일 입술이 편안했어요" in walk.texts())
        }
    }

    @Test
    fun aStepWaitsForThePagesLoadToEndUnderItsSpinner() {
        Walk().use { walk ->
            walk.signIn("user9@valrazo.test", "pass9!")
            // the app's IO threads busy for 3 s, as on a slow device: the my page's load outlasts a step's least wait under its
            // loading spinner (a popup that takes every touch); the step waits for it, and 설정 below the fold is swiped to
            repeat(64) { CoroutineScope(Dispatchers.IO).launch { Thread.sleep(3_000) } }
            listOf("tap:마이", "tap:설정").forEach(walk::step)
            assertEquals(SettingActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun aDisabledButtonDoesNothingAndBackIsTheDeviceKey() {
        Walk().use { walk ->
            // 로그인 stays disabled with no password: nothing is sent, so no failure message shows
            assertEquals(LoginEmailActivity::class.java, walk.signIn("user1@valrazo.test", "").javaClass)
            // the empty password field draws its hint
            assertEquals(listOf("로그인", "도움말", "user1@valrazo.test", "비밀번호를 입력하세요", "로그인", "비밀번호 찾기"), walk.texts())
            listOf("field:2", "type:pass1!", "tap:로그인").forEach(walk::step)
            val main = walk.top as MainActivity
            // back on another tab goes home (MainActivity's own key handling), the first back there asks for a second
            listOf("tap:혜택", "back").forEach(walk::step)
            assertEquals(MainTab.HOME, main.currentTab())
            walk.step("back")
            assertFalse(main.isFinishing)
            assertEquals(main.getString(R.string.toast_exit_message), ShadowToast.getTextOfLatestToast())
            // a brand's page, once loaded, lowers the spinner its screen raised: back leaves the brand screen
            walk.link("valrazo.link://brand?id=1")
            walk.step("back")
            assertEquals(MainActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun theWithdrawalDetailShowsItsHintAndEnterBreaksTheLineAfterTheTypedText() {
        Walk().use { walk ->
            walk.signIn("user2@valrazo.test", "pass2!")
            // the last reason (기타) asks for a detail in a dialog: its empty field's hint is drawn
            listOf("link:valrazo.link://setting", "tap:탈퇴하기", "tap:기타").forEach(walk::step)
            assertTrue(walk.texts().toString(), "기타 상세 탈퇴 사유를 입력해주세요" in walk.texts())
            // typed as a keyboard types, the cursor after the text: the multi-line field's enter breaks the line there
            listOf("type:자주 안 써요", "enter").forEach(walk::step)
            assertTrue(walk.texts().toString(), "자주 안 써요\n" in walk.texts())
        }
    }

    @Test
    fun linkedScreensShowTheirAnswersAndTakeTouchesFieldsPermissionsAndTheSearchKey() {
        Walk(File("target/start-test")).use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://setting")
            assertTrue(walk.texts().toString(), "로그아웃" in walk.texts())
            // a popup shown at the centre is drawn there (not at the corner), over the dimmed screen
            walk.step("tap:알림설정")
            val png = BitmapFactory.decodeFile(walk.show()!!.path)
            assertTrue(png.getPixel(2, 2) != Color.WHITE && png.getPixel(40, png.height / 2) == Color.WHITE)
            walk.step("tap:닫기")
            // the second field (아쉬운 점) lies below the fold of the review being edited: typed after its text
            walk.link("valrazo.link://review-update?id=25")
            listOf("field:2", "type: 발색이 아쉬워요").forEach(walk::step)
            val texts = walk.texts()
            assertTrue(texts.toString(), "향이 강해요 발색이 아쉬워요" in texts && "롱래스팅 아이라이너 제품이 향이 좋아요" in texts)
            // the media permission the photo button asks for, allowed as the system's dialog does: the photo sheet opens
            listOf("tap:사진 올리기", "allow").forEach(walk::step)
            assertTrue(walk.texts().toString(), "가이드 사진 올리기" in walk.texts())
            // a finger on the search bar (a point of the PNG), the keyword sent with the keyboard's search key
            walk.link("valrazo.link://product-search")
            listOf("touch:160,265", "field:1", "type:토너", "enter").forEach(walk::step)
            assertEquals(TextSearchResultActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun aPictureFromTheCameraAppReachesTheProductRequest() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // the photo guide's confirm, the media permission, then the album list's camera row asks the camera app
            listOf("tap:마이", "tap:제품 등록 요청", "tap:사진 추가", "tap:확인", "allow", "tap:카메라 촬영").forEach(walk::step)
            listOf("pick:src/main/res/raw/my_item_pick.png", "tap:저장").forEach(walk::step)
            assertEquals(1, walk.top.findViewById<GridView>(R.id.grid_picture_review_write)?.adapter?.count)
        }
    }

    @Test
    fun theIdentityPagesFormIsFilledAndSentAndItsAnswerSignsTheNewUserUp() {
        Walk().use { walk ->
            walk.launch()
            if ("앱 접근 권한 안내" in walk.texts()) walk.step("tap:확인")
            listOf("tap:이메일로 가입하기", "field:1", "type:newcomer@valrazo.test", "field:2", "type:Passw0rd!", "wait:1000", "tap:다음", "tap:본인인증하기").forEach(walk::step)
            assertEquals(AuthenticationWebActivity::class.java, walk.top.javaClass)
            // the page's form as a finger fills and sends it: a wrong phone number is refused with the name and birth date kept,
            // then the right one sent; its answer's script hands the recorded request to the app's bridge
            listOf("field:1", "type:김새내", "field:2", "type:19990101", "field:3", "type:0101234", "tap:인증하기").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("휴대폰 번호를 확인해 주세요", "[field] 이름: 김새내", "[field] 생년월일 8자리: 19990101")))
            listOf("field:3", "type:01012345678", "tap:인증하기").forEach(walk::step)
            listOf("tap:전체 동의", "tap:다음").forEach(walk::step)
            assertEquals(UserOptionSelectActivity::class.java, walk.top.javaClass)
            // the verified birth date is the new user's: born 1999, in the 20s
            assertEquals("20s", server.store.all("user").single { it["email"] == "newcomer@valrazo.test" }["age_group"])
        }
    }

    @Test
    fun theSignUpPasswordsControlShowsTheTypedPasswordAndHidesItAgain() {
        Walk().use { walk ->
            walk.launch()
            if ("앱 접근 권한 안내" in walk.texts()) walk.step("tap:확인")
            listOf("tap:이메일로 가입하기", "field:2", "type:Passw0rd!", "tap:비밀번호 보기").forEach(walk::step)
            // the control at the password field's end shows the typed password, and a second tap hides it
            val password = walk.top.findViewById<EditText>(R.id.password_input)!!
            assertFalse(password.transformationMethod is PasswordTransformationMethod)
            walk.step("tap:비밀번호 보기")
            assertTrue(password.transformationMethod is PasswordTransformationMethod)
        }
    }

    @Test
    fun theHomeFeedShowsTheStarterMissionBannerAndItsTapOpensTheMission() {
        Walk().use { walk ->
            walk.signIn("user6@valrazo.test", "pass6!")
            // the banner of the stand-in's benefits, on the home feed below its shortcuts
            assertTrue(walk.texts().toString(), walk.waitFor("리뷰 쓰고 포인트 받기"))
            walk.step("tap:리뷰 쓰고 포인트 받기")
            assertEquals(StarterMissionHomeWebActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun aListScrollsUnderItsPanelAndADialogTakesTheTouchOnWhatItCovers() {
        Walk().use { walk ->
            walk.signIn("user2@valrazo.test", "pass2!")
            // the ingredient result's compare panel covers the list's lower part: the finger swipes where the list shows
            walk.link("valrazo.link://ingredient-search?theme_id=1")
            listOf("tap:비교하기", "scroll", "scroll").forEach(walk::step)
            assertTrue(walk.texts().toString(), "쿠션 파운데이션" in walk.texts())
            // the treasure popup over a keyword's result takes a tap on the product under it
            walk.link("valrazo.link://product-search")
            listOf("touch:160,265", "field:1", "type:토너", "enter").forEach(walk::step)
            assertTrue(walk.waitFor("10포인트 적립!"))
            walk.step("tap:수분 진정 토너")
            assertEquals(TextSearchResultActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun aDebuggableBuildShowsTheDebugRowsAndAFingerReachesTheDevToolSwitch() {
        Walk(debuggable = true).use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            listOf("link:valrazo.link://setting", "tap:Debug Info").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.texts().any { "Build Type : debug" in it })
            listOf("tap:확인", "tap:개발자도구").forEach(walk::step)
            // the 액티비티 이름 표시 switch: the app stores the asked state, then the permission helper's answer
            val prefs = AppInfoStore.getPreferences(walk.top.applicationContext)
            val written = mutableListOf<Boolean>()
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key -> if (key == "dev_tool_activity_name") written += p.getBoolean(key, false) }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            walk.step("touch:270,375")
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
            assertEquals(listOf(true, false), written)
            // the haptic test's icon: what the vibrator was asked for is printed with the screen (a 0 typed after the timing's 100)
            listOf("field:4", "type:0", "touch:284,426").forEach(walk::step)
            val printed = ByteArrayOutputStream()
            val out = System.out
            System.setOut(PrintStream(printed, true))
            try { walk.show() } finally { System.setOut(out) }
            assertTrue(printed.toString(), "[vibration] timings 1000, amplitudes 128" in printed.toString())
            // timings it can't read ("1000,50"): nothing is played and the tool stays open
            listOf("type:,50", "touch:284,426").forEach(walk::step)
            assertFalse(walk.top.isFinishing)
        }
    }

    @Test
    fun aDeviceInAirplaneModeOrRootedStopsTheLaunchAtItsNotice() {
        val app = RuntimeEnvironment.getApplication()
        Walk(offline = true).use { walk ->
            walk.launch()
            assertTrue(walk.texts().toString(), walk.waitFor(app.getString(R.string.network_not_connected_message)))
        }
        Walk(rooted = true).use { walk ->
            walk.launch()
            assertTrue(walk.texts().toString(), walk.waitFor(app.getString(R.string.detected_root_device)))
        }
        // with the network back and root gone, the launch goes on past both checks
        Walk().use { walk ->
            walk.launch()
            assertFalse(walk.texts().any { it == app.getString(R.string.network_not_connected_message) || it == app.getString(R.string.detected_root_device) })
        }
    }

    @Test
    fun comingBackFromTheBackgroundAfterTheSessionTimeOpensHome() {
        Walk().use { walk ->
            walk.signIn("user4@valrazo.test", "pass4!")
            walk.link("valrazo.link://product-information?id=2")
            // 0 minutes: here the timeout reads this machine's clock, which the step's time does not move (StartApp runs it on the walk's)
            RemoteConfigManager.getRemoteConfig().setDefaultsAsync(mapOf("go_to_home_time_min" to 0))
            walk.step("background:1000")
            RemoteConfigManager.getRemoteConfig().setDefaultsAsync(mapOf("go_to_home_time_min" to 30))
            assertEquals(MainActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun theAddressPickedOnThePostcodePageReachesTheDeliveryForm() {
        Walk().use { walk ->
            walk.signIn("user5@valrazo.test", "pass5!")
            walk.link("valrazo.link://delivery-address-edit")
            listOf("tap:주소 검색", "field:1", "type:테헤란로", "tap:검색", "tap:서울 강남구 테헤란로 521").forEach(walk::step)
            assertEquals(DeliveryAddressEditActivity::class.java, walk.top.javaClass)
            assertTrue(walk.texts().toString(), "서울 강남구 테헤란로 521" in walk.texts() && "06164" in walk.texts())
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
