package start

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.RankingAwardDialogFragment
import kr.co.dralero.valrazo.presentation.sign.signin.view.OldUserModifyActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Forms and rows as a user meets them from the start: the sign-in and legacy-account forms, review rows and the review's report button, vote options, bars, popups and pages. */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormsAndRowsStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    private val density get() = app.resources.displayMetrics.density

    /** A PNG pixel at a share of the screen's width and height. */
    private fun pixel(walk: Walk, x: Double, y: Double): Int =
        BitmapFactory.decodeFile(walk.show()!!.path).let { it.getPixel((it.width * x).toInt(), (it.height * y).toInt()) }

    @Test
    fun aLegacyAccountSignsInUnderItsPasswordFieldAndFinishesBothStepsByTheirButtons() {
        Walk().use { walk ->
            walk.launch()
            if ("앱 접근 권한 안내" in walk.texts()) walk.step("tap:확인")
            walk.step("tap:이메일로 로그인")
            // the password field sits above 로그인 and 비밀번호 찾기
            val password = walk.top.findViewById<View>(R.id.password_input)!!
            assertTrue(top(password) < top(walk.top.findViewById<View>(R.id.login_button)!!))
            listOf("field:1", "type:user10@valrazo.test", "field:2", "type:pass10!", "tap:로그인").forEach(walk::step)
            assertEquals(OldUserModifyActivity::class.java, walk.top.javaClass)
            // step one's 다음 after a birth year and a nickname, step two's 완료 after a skin type and no concern
            listOf("tap:출생연도", "tap:1995", "field:1", "type:newbie10", "tap:다음", "back", "tap:건성", "tap:해당 없음", "tap:완료")
                .forEach(walk::step)
            assertEquals(MainActivity::class.java, walk.top.javaClass)
        }
    }

    @Test
    fun reviewRowsShowTheirStarsAndTheirWritersProfileWords() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://user-review?id=2")
            assertTrue(walk.texts().toString(), walk.texts().any { Regex("★+☆*").matches(it) && it.length == 5 })
            walk.link("valrazo.link://product-search")
            listOf("touch:160,265", "field:1", "type:크림", "enter").forEach(walk::step)
            // the first search finds the hidden treasure: its dialog takes the touches until closed
            if (walk.texts().any { "보물을 찾았어요" in it }) walk.step("tap:확인")
            walk.step("tap:리뷰")
            val texts = walk.texts()
            assertTrue(texts.toString(), texts.any { Regex(".* · \\d0대 · (건성|지성|복합성|민감성|중성)").matches(it) })
        }
    }

    @Test
    fun theBrandSearchBarIsLightAndTheRequestsCategoryListHasItsPanel() {
        Walk(File("target/start-test")).use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            listOf("tap:마이", "tap:제품 등록 요청", "tap:카테고리 선택").forEach(walk::step)
            assertEquals(Color.WHITE, pixel(walk, 0.8, 0.9))
            walk.link("valrazo.link://brand-search-product?brand_id=1")
            listOf("field:1", "type:크림").forEach(walk::step)
            assertTrue(Color.red(pixel(walk, 0.3, 0.19)) > 200)
        }
    }

    /** A search with no match reads its query once, followed by the answer's words (a brand's products, then all products). */
    @Test
    fun aSearchWithNoMatchReadsItsQueryOnce() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://brand-search-product?brand_id=1")
            listOf("field:1", "type:샴푸", "enter").forEach(walk::step)
            assertTrue(walk.texts().toString(), "샴푸에 대한 검색 결과가 없어요" in walk.texts())
            walk.link("valrazo.link://product-search?type=text&query=xyz")
            assertTrue(walk.texts().toString(), "'xyz'에 대한 검색 결과가 없어요" in walk.texts())
        }
    }

    @Test
    fun aDialogWithNoFieldTakesTheKeys() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // the empty brand's alert holds the keys: nothing reaches the fields under it
            listOf("tap:마이", "tap:제품 등록 요청", "tap:등록 요청하기", "tap:제품명", "type:아침 수분 크림").forEach(walk::step)
            assertTrue(walk.texts().toString(), "브랜드를 입력해주세요" in walk.texts())
            assertFalse(walk.texts().toString(), walk.texts().any { "아침 수분 크림" in it })
        }
    }

    @Test
    fun aWrongCurrentPasswordShowsTheAppsFailureMessage() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://my-info-edit")
            listOf("tap:******", "field:1", "type:wrong99!", "field:2", "type:newPass12!", "field:3", "type:newPass12!", "tap:확인")
                .forEach(walk::step)
            assertTrue(walk.texts().toString(), app.getString(R.string.data_receive_fail) in walk.texts())
        }
    }

    @Test
    fun theBrandMessagesAddressCarriesTheSignedInEmail() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.screen("kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandNotificationMessageActivity")
            assertTrue(walk.texts().toString(), walk.texts().any { it.endsWith("/brand-messages?valrazo_user_nickname=user1%40valrazo.test") })
        }
    }

    /** Where [view] lies in its window: left, top, right, bottom. */
    private fun box(view: View) = IntArray(2).also(view::getLocationInWindow).let { intArrayOf(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    @Test
    fun theLorleZoBannerTitleShowsOnceAndTheFavouriteBrandsEditModeDrawsItsBarTextAndCheckBoxes() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // the first banner's title and subtitle, under the pager, once each
            walk.link("valrazo.link://lorlezo")
            val texts = walk.texts()
            assertEquals(texts.toString(), listOf(1, 1), listOf("이번 주 보습 루틴", "스킨케어 에디터 추천").map { title -> texts.count { it == title } })
            // the banner's image across the pager (not a small square at its own size)
            assertTrue(walk.top.findViewById<View>(R.id.banner_image)!!.width > 200)
            // the list's cards start at the title's inset
            walk.step("scroll")
            assertTrue(composeText(walk, "겨울철 속건조 잡는 보습 루틴").left >= 16 * density)
            // the bar's 편집 at its size, then each row's check box at the start of the row, level with the logo
            walk.link("valrazo.link://favorite-brands")
            val subtitle = walk.top.findViewById<TextView>(R.id.title_text)!!
            assertTrue(box(subtitle)[0] + subtitle.totalPaddingLeft >= 16 * density)
            walk.step("tap:편집")
            val done = walk.top.findViewById<ViewGroup>(R.id.filter_button_container)!!.getChildAt(0) as TextView
            assertEquals("완료", done.text.toString())
            assertTrue(done.textSize > 10 && done.width > 40)
            val row = walk.top.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0)
            val check = box(row.findViewById(R.id.check_box)!!)
            val logo = box(row.findViewById(R.id.img_logo_item_brand)!!)
            assertTrue(check[2] <= logo[0] && check[1] < logo[3] && logo[1] < check[3])
        }
    }

    /** Where the Compose text [text] lies in the top screen's window. */
    private fun composeText(walk: Walk, text: String): androidx.compose.ui.geometry.Rect {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        return views(walk.top.window.decorView).filter { it.isShown }.filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == text }.boundsInWindow
    }

    /**
     * Another user's vote not yet voted on: each option's name reads dark on its light box; once voted, the chosen
     * option's bar is light mint (as the home's card draws the choice) under its readable name.
     */
    @Test
    fun aVoteOptionsNameReadsOnItsBox() {
        Walk(File("target/start-test")).use { walk ->
            walk.signIn("user2@valrazo.test", "pass2!")
            walk.link("valrazo.link://votes-detail")
            val png = BitmapFactory.decodeFile(walk.show()!!.path)
            val name = composeText(walk, "한결 두피 쿨링 샴푸")
            // beside the name's first line, and the darkest of that line (the name's upper half)
            val box = png.getPixel(name.left.toInt() - 3, name.top.toInt() + 2)
            val darkest = (name.top.toInt() until name.center.y.toInt()).minOf { y ->
                (name.left.toInt() until name.right.toInt()).minOf { x -> Color.red(png.getPixel(x, y)) }
            }
            assertTrue("box ${Integer.toHexString(box)}, name $darkest", Color.red(box) > 200 && darkest < 100)
            // the vote's overlay (투표 완료!) gives way to the results
            listOf("tap:한결 두피 쿨링 샴푸", "wait:2000").forEach(walk::step)
            val voted = BitmapFactory.decodeFile(walk.show()!!.path)
            val chosen = composeText(walk, "한결 두피 쿨링 샴푸")
            val bar = voted.getPixel(chosen.left.toInt() - 3, chosen.top.toInt() + 2)
            val text = (chosen.top.toInt() until chosen.center.y.toInt()).minOf { y ->
                (chosen.left.toInt() until chosen.right.toInt()).minOf { x -> Color.red(voted.getPixel(x, y)) }
            }
            assertTrue("bar ${Integer.toHexString(bar)}, name $text", Color.red(bar) > 200 && Color.green(bar) > Color.red(bar) + 20 && text < 110)
        }
    }

    /** Another user's review offers its report button: a tap lists the report reasons. */
    @Test
    fun anotherUsersReviewIsReportedFromItsReportButton() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://review-comment?id=10&comment=10")
            walk.step("tap:${app.getString(R.string.review_accuse)}")
            val reasons = shadowOf(app).latestPopupWindow!!
            assertTrue(reasons.isShowing && reasons.contentView.findViewById<ListView>(R.id.list_popup_list)!!.adapter.count > 0)
        }
    }

    /** The LorleZo list's header (title and banners) scrolls away with the list, which gets the screen below it. */
    @Test
    fun theLorleZoHeaderScrollsAwayWithItsList() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://lorlezo")
            val header = walk.top.findViewById<View>(R.id.valrazo_plus_header)!!
            val before = top(header)
            walk.step("scroll")
            assertTrue("${top(header)} after $before", top(header) < before - 100)
        }
    }

    /** The brand search's field is one line whose enter key searches: the typed name lists its brand. */
    @Test
    fun theBrandSearchsEnterKeySearchesTheTypedName() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://favorite-brands")
            listOf("tap:브랜드명을 검색해 보세요", "type:미소", "enter", "wait:1000").forEach(walk::step)
            assertEquals("미소", walk.top.findViewById<EditText>(R.id.edit_search_text)!!.text.toString())
            assertTrue(walk.texts().toString(), "미소랩" in walk.texts())
        }
    }

    /** A brand search with no match says why in the list's place, under the search field. */
    @Test
    fun aBrandSearchWithNoMatchSaysSoWhereTheListShows() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://favorite-brands")
            listOf("tap:브랜드명을 검색해 보세요", "type:샤넬", "enter", "wait:1000").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("샤넬에 대한 검색결과가 없어요:(", "정확한 브랜드명이 맞는지 확인해보세요")))
            assertTrue(top(walk.top.findViewById<View>(R.id.empty_container)!!) > top(walk.top.findViewById<View>(R.id.edit_search_text)!!))
        }
    }

    /** The LorleZo list's collection picker reads as one, its rows name the themes and editors, and a picked theme lists its contents. */
    @Test
    fun theLorleZoCollectionPickerNamesItsRowsAndAPickedThemeListsItsContents() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://lorlezo")
            walk.step("tap:컬렉션 선택")
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("테마 컬렉션", "선케어", "에디터 컬렉션", "성분 에디터")))
            walk.step("tap:선케어")
            assertTrue(walk.texts().toString(), "선크림, 얼마나 자주 덧발라야 할까" in walk.texts() && "겨울철 속건조 잡는 보습 루틴" !in walk.texts())
        }
    }

    /**
     * The profile edit's baby row reads its age note in one pair of brackets and the birth year box is followed by its
     * suffix; the inquiry's type rows keep their text off the screen's edge, its fields lie at the title's inset, the
     * title field with its hint; the ranking/award sheet's list starts under its title, its rows at the title's inset.
     */
    @Test
    fun profileInquiryAndRankingSheetRowsReadAsTheyAreJoined() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://my-info-edit")
            val texts = walk.texts()
            assertTrue(texts.toString(), "(6세 이하)" in texts && "년생" in texts)
            assertEquals(texts.toString(), 1, texts.count { it == "출생연도" })

            walk.screen("kr.co.dralero.valrazo.presentation.mypage.mypage.QuestionActivity")
            listOf(R.id.category, R.id.sub_category).forEach { id ->
                val text = walk.top.findViewById<Spinner>(id)!!.selectedView.findViewById<TextView>(R.id.category_text)!!
                assertTrue(box(text).toList().toString(), box(text)[0] >= 8)
            }
            assertEquals(app.getString(R.string.question_check_title), walk.top.findViewById<EditText>(R.id.title)!!.hint.toString())
            listOf(R.id.title, R.id.contents, R.id.email).forEach { id -> assertTrue(box(walk.top.findViewById(id)!!)[0] >= 16 * density) }

            walk.link("valrazo.link://product-information?id=4")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            walk.step("tap:스킨케어 부문")
            val sheet = (walk.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<RankingAwardDialogFragment>().single()
            assertTrue(box(sheet.binding.optionList)[1] - box(sheet.binding.composeContent)[1] < 100)
            assertTrue(box(sheet.binding.optionList.getChildAt(0))[0] >= 20 * density)
        }
    }

    /**
     * The e-mail sign-up's fields show their hints at the button's inset; the functional-material list's title and a
     * recently viewed product's row (its picture beside its names) start at their screens' inset.
     */
    @Test
    fun signUpHintsAndListTitlesAndRowsStartInset() {
        Walk().use { walk ->
            walk.launch()
            if ("앱 접근 권한 안내" in walk.texts()) walk.step("tap:확인")
            walk.step("tap:이메일로 가입하기")
            mapOf(R.id.email_input to R.string.email_hint, R.id.password_input to R.string.password_hint).forEach { (id, hint) ->
                val field = walk.top.findViewById<EditText>(id)!!
                assertEquals(app.getString(hint), field.hint?.toString())
                assertTrue(box(field)[0] >= 16 * density)
            }
            walk.screen("kr.co.dralero.valrazo.presentation.inner_beauty.food.view.FunctionalMaterialListActivity", mapOf("productId" to "22"))
            assertTrue(box(walk.top.findViewById(R.id.tv_title)!!)[0] >= 16 * density)
            walk.signIn("user6@valrazo.test", "pass6!")
            walk.link("valrazo.link://product-information?id=22")
            walk.screen("kr.co.dralero.valrazo.presentation.search.view.ProductHistoryActivity")
            val image = box(walk.top.findViewById(R.id.product_image)!!)
            assertTrue(image.toList().toString(), image[0] >= 16 * density && box(walk.top.findViewById(R.id.brand_name)!!)[0] >= image[2])
        }
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The left of the shown view with the text [text] on the top screen. */
    private fun left(walk: Walk, text: String) = box(views(walk.top.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text })[0]

    /**
     * The ingredient-based product list's ingredient lines, the award product list's department label, the
     * similar-ingredient products' chosen product and rows (each picture beside its names), the product page's price
     * line and its 성분 정보 rows start at their screens' title inset.
     */
    @Test
    fun ingredientAwardSimilarIngredientAndProductPageRowsStartInset() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.screen("kr.co.dralero.valrazo.presentation.search.SRCHIngredientInsertActivity")
            listOf("field:1", "type:글리", "wait:500", "tap:글리세린", "tap:제품 검색하기").forEach(walk::step)
            assertTrue(listOf("포함 성분 1개", "제외 성분 0개").all { left(walk, it) >= 16 * density })
            walk.screen("kr.co.dralero.valrazo.presentation.award.view.AwardProductListActivity", mapOf("awardIndex" to "5"))
            assertTrue(left(walk, "전체 부문") >= 16 * density)
            walk.link("valrazo.link://similar-ingredient-products?id=7")
            val list = walk.top.findViewById<ViewGroup>(R.id.recycler_view)!!
            val selected = walk.top.findViewById<View>(R.id.selected_product_item)!!
            assertTrue(views(list).plus(views(selected)).filter { it is TextView && it.isShown }.all { box(it)[0] >= 16 * density })
            (0 until list.childCount).map(list::getChildAt).plus(selected).filter { row -> views(row).any { it is ImageView } }.forEach { row ->
                val image = box(views(row).first { it is ImageView })
                val name = box(views(row).first { it is TextView })
                assertTrue("${image.toList()} ${name.toList()}", image[0] >= 16 * density && name[0] >= image[2] && name[1] < image[3])
            }
            walk.link("valrazo.link://product-information?id=1")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            assertTrue(left(walk, "31,500원") >= 20 * density)
            walk.step("tap:리뷰/성분")
            assertTrue(listOf(app.getString(R.string.ingredient_info), app.getString(R.string.safetysection_total)).all { left(walk, it) >= 20 * density })
        }
    }

    /** The ingredient-based product list's search in its results prints each found name whole, the searched word in the mint of a highlight. */
    @Test
    fun aSearchInTheIngredientResultsHighlightsTheWordInWholeNames() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.screen("kr.co.dralero.valrazo.presentation.search.SRCHIngredientInsertActivity")
            listOf("field:1", "type:글리", "wait:500", "tap:글리세린", "field:2", "type:향료", "wait:500", "tap:향료", "tap:제품 검색하기",
                "tap:결과 내 검색", "type:크림", "enter").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("세라마이드 장벽 크림", "톤업 선크림")))
            val name = (views(walk.top.window.decorView).first { it is TextView && it.text.toString() == "톤업 선크림" } as TextView).text as Spanned
            val mint = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
            assertEquals("크림" to Color.parseColor("#1cbaba"), name.substring(name.getSpanStart(mint), name.getSpanEnd(mint)) to mint.foregroundColor)
        }
    }

    /** The search bar's 수분 크림 on the 전체 and 제품 tabs: each product row's name colours the searched words in the ingredient-based list's mint. */
    @Test
    fun aSearchsAllAndProductTabsColourTheWordInTheNames() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            listOf("touch:100,27", "tap:제품, 브랜드를 검색해 보세요", "field:1", "type:수분 크림", "enter").forEach(walk::step)
            if (walk.texts().any { "보물을 찾았어요" in it }) walk.step("tap:확인")
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
            // The mint parts of the names that read [text] (on the 전체 tab, a goods row of that name too).
            fun mint(text: String): List<String> = views(walk.top.window.decorView).filter { it.isShown }.filterIsInstance<ViewRootForTest>()
                .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.takeIf { it.text == text } }
                .flatMap { name -> name.spanStyles.filter { it.item.color.toArgb() == Color.parseColor("#1cbaba") }.map { name.text.substring(it.start, it.end) } }
            assertEquals(listOf("수분", "크림"), mint("아쿠아 수분 크림"))
            walk.step("tap:제품")
            assertEquals(listOf("수분", "크림"), mint("라온뷰티 아쿠아 수분 크림"))
        }
    }

    /** The search bar's 수분 크림, 전체 tab: each review row reads its text whole beside its picture's square, not in a column a letter wide. */
    @Test
    fun aSearchsAllTabReadsItsReviewRowsBesideTheirPictures() {
        Walk().use { walk ->
            walk.signIn("user2@valrazo.test", "pass2!")
            listOf("touch:100,27", "tap:제품, 브랜드를 검색해 보세요", "field:1", "type:수분 크림", "enter").forEach(walk::step)
            if (walk.texts().any { "보물을 찾았어요" in it }) walk.step("tap:확인")
            repeat(3) { walk.step("scroll") }
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
            val reviews = views(walk.top.window.decorView).filter { it.isShown }.filterIsInstance<ViewRootForTest>()
                .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .filter { n -> n.layoutInfo.isPlaced && n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.startsWith("아쿠아 수분 크림 제품이") == true }
                .map { it.positionInWindow.x to it.size.width }
            assertTrue(reviews.toString(), reviews.isNotEmpty() && reviews.all { (left, width) -> left >= 96 * density && width >= 150 * density })
        }
    }

    /**
     * A product's ingredient analysis: on the 목적별 tab the summary, the purpose graph and the group info stand one under
     * another, and that tab's rows and the 피부 타입별 tab's start at the 안전도 tab's inset.
     */
    @Test
    fun theIngredientPurposeTabStacksItsSummaryGraphAndInfoAndTheTabsRowsStartInset() {
        Walk().use { walk ->
            walk.signIn("user9@valrazo.test", "pass9!")
            walk.link("valrazo.link://product-information?id=35")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            listOf("tap:리뷰/성분", "tap:낮은 위험", "tap:목적별").forEach(walk::step)
            fun shown(text: String) = views(walk.top.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text && it.getGlobalVisibleRect(android.graphics.Rect()) }
            fun rowsInset(text: String): Boolean {
                val list = generateSequence(shown(text).parent as? View) { it.parent as? View }.first { it.id == R.id.recycler_view }
                return views(list).filter { it is TextView && it.isShown && it.text.isNotBlank() }.all { box(it)[0] - box(list)[0] >= 20 * density }
            }
            val summary = shown("보습, 진정 성분이 많이 들어 있어요")
            val graph = box((summary.parent as View).findViewById(R.id.graph_list_view)!!)
            val info = box((summary.parent as View).findViewById(R.id.purpose_group_info)!!)
            assertTrue("${box(summary).toList()} ${graph.toList()} ${info.toList()}", box(summary)[3] <= graph[1] && graph[3] <= info[1])
            assertTrue(rowsInset("보습, 진정 성분이 많이 들어 있어요"))
            walk.step("tap:피부 타입별")
            assertTrue(rowsInset("지성 피부"))
        }
    }

    /**
     * An advertiser event's page, its winners' page, the product story it opens and its survey: each picture drawn at its
     * column's width, not a thumb, and each text inset as the event page's.
     */
    @Test
    fun adEventPicturesSpanTheirColumnAndTheirTextsStartInset() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            fun list(id: Int) = walk.top.findViewById<ViewGroup>(id)!!
            // where each shown text of [views] starts drawing its words
            fun lefts(views: List<View>) = views.filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { box(it)[0] + (it as TextView).totalPaddingLeft }
            fun picturesSpan(list: ViewGroup) = (0 until list.childCount).map(list::getChildAt).mapNotNull { row -> views(row).firstOrNull { it is ImageView } }
                .filter { it.width >= list.width - 32 * density }.let { pictures -> pictures.isNotEmpty() && pictures.all { it.height >= 40 * density } }
            walk.link("valrazo.link://valrazo-ad-event-content?ad=6")
            assertTrue(picturesSpan(list(R.id.recycler_view)) && lefts(views(walk.top.findViewById(R.id.title)!!) + views(list(R.id.recycler_view))).all { it >= 16 * density })
            // the winners' page down to its prize's picture
            listOf("link:valrazo.link://valrazo-ad-event-winner?ad=1", "scroll").forEach(walk::step)
            assertTrue(picturesSpan(list(R.id.recycler_view)) && lefts(views(list(R.id.recycler_view))).all { it >= 16 * density })
            walk.step("tap:이미지 보기")
            assertTrue(picturesSpan(list(R.id.image_list)))
            walk.link("valrazo.link://valrazo-ad-event-survey?ad=6")
            assertTrue(lefts(views(list(R.id.recycler_view)) + walk.top.findViewById<View>(R.id.submit_button)!!).all { it >= 16 * density })
        }
    }

    /** 응모 내역 보기 of an ad event the user applied to shows, read-only, the option and the address the user applied with. */
    @Test
    fun anAppliedAdEventsApplicationShowsItsOptionAndAddress() {
        Walk().use { walk ->
            walk.signIn("user3@valrazo.test", "pass3!")
            listOf("link:valrazo.link://valrazo-ad-event-content?ad=6", "tap:응모 내역 보기").forEach(walk::step)
            val shown = walk.waitFor { "기본" in it && "서울시 중구 세종대로 102" in it && "4층" in it }
            assertTrue(walk.texts().toString(), shown)
        }
    }

    /** The ingredient-based product list's no-match line for a search in its results starts at the screen's inset, its opening quote whole. */
    @Test
    fun theIngredientResultsNoMatchLineStartsInset() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.screen("kr.co.dralero.valrazo.presentation.search.SRCHIngredientInsertActivity")
            listOf("field:1", "type:히알", "wait:500", "tap:히알루론산", "field:2", "type:페녹", "wait:500", "tap:페녹시에탄올", "tap:제품 검색하기",
                "tap:결과 내 검색", "type:샴푸", "enter").forEach(walk::step)
            assertTrue(left(walk, "'샴푸'에 대한 검색결과가 없어요:(") >= 16 * density)
        }
    }

    /** The shopping goods tab's rows: the picture square at a readable size above the texts, the count inset, the cart button with its word. */
    @Test
    fun theShoppingGoodsRowsShowTheirPictureAboveTheirTextsAndTheCartButtonsWord() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://product-search?type=text&query=선크림")
            if ("10포인트 적립!" in walk.texts()) walk.step("tap:확인")
            walk.step("tap:쇼핑상품")
            val cart = views(walk.top.window.decorView).first { it.id == R.id.button_cart && it.isShown } as TextView
            val image = box((cart.parent as View).findViewById(R.id.image_view)!!)
            val name = box((cart.parent as View).findViewById(R.id.text_name)!!)
            assertEquals(app.getString(R.string.cart), cart.text.toString())
            assertTrue("${image.toList()} ${name.toList()}", image[2] - image[0] >= 100 * density && image[3] - image[1] == image[2] - image[0] &&
                name[1] >= image[3] && left(walk, "상품 1개") >= 16 * density)
        }
    }

    /** An event page's comment bar: the field inset, the send button beside it at the bar's right. */
    @Test
    fun anEventsCommentFieldIsInsetWithItsSendButtonBesideIt() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://valrazo-event-content?id=15")
            val field = box(walk.top.findViewById(R.id.comment_input_edit)!!)
            val send = box(walk.top.findViewById(R.id.comment_send_button)!!)
            assertTrue("${field.toList()} ${send.toList()}", field[0] >= 16 * density && send[0] >= field[2] && send[1] < field[3] && send[3] > field[1] &&
                send[2] > walk.top.window.decorView.width - 40 * density)
        }
    }

    /**
     * The product page's 립 인기 제품 cards sit side by side, each with its square picture at a readable size above its
     * names, inset as the section's title.
     */
    @Test
    fun theProductPagesPopularCardsSitSideBySideWithTheirPictureAboveTheirNames() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://product-information?id=9")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            val title = views(walk.top.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "립 인기 제품" }
            val list = (title.parent.parent as ViewGroup).getChildAt(1) as RecyclerView
            val cards = (0 until list.childCount).map(list::getChildAt)
            val image = box(cards[0].findViewById(R.id.image_view)!!)
            val name = box(views(cards[0]).first { it is TextView && it.isShown })
            assertTrue("${cards.map { box(it).toList() }} ${image.toList()} ${name.toList()}", cards.size > 1 && cards[1].left < list.width &&
                image[2] - image[0] >= 100 * density && image[3] - image[1] == image[2] - image[0] &&
                name[0] == image[0] && name[1] >= image[3] && image[0] >= box(title)[0])
        }
    }

    /** A product's 인기 제품 row lists its own category's other products in rank order: 어성초 토너's, the other 스킨/토너 products. */
    @Test
    fun theProductPagesPopularRowListsItsCategorysProducts() {
        Walk().use { walk ->
            walk.signIn("user9@valrazo.test", "pass9!")
            walk.link("valrazo.link://product-information?id=35")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            val title = views(walk.top.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "스킨/토너 인기 제품" }
            val list = (title.parent.parent as ViewGroup).getChildAt(1) as RecyclerView
            val names = (0 until list.childCount).map { i -> views(list.getChildAt(i)).filterIsInstance<TextView>().filter { it.isShown }[1].text.toString() }
            assertEquals(listOf("수분 진정 토너", "모공 토너패드"), names)
        }
    }

    /** The shopping tab's 푸드 건강 특가 rows: the banner fills the row's width at its own proportions, the category and time left start at the screen's inset. */
    @Test
    fun theShoppingTabsPlanningRowsDrawTheirBannerAcrossAndTheirTextsInset() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            listOf("tap:쇼핑", "tap:푸드 건강 특가").forEach(walk::step)
            val row = (views(walk.top.window.decorView).first { it.id == R.id.event_recycler_view && it.isShown } as RecyclerView).getChildAt(0)
            val banner = views(row).first { it is ImageView } as ImageView
            val art = banner.drawable!!
            assertEquals(row.width, banner.width)
            assertEquals(row.width * art.intrinsicHeight / art.intrinsicWidth.toDouble(), banner.height.toDouble(), 1.0)
            assertTrue(views(row).filterIsInstance<TextView>().all { box(it)[0] >= 16 * density })
        }
    }

    /**
     * The review form's stars are separate squares: tapping the third turns stars 1 to 3 mint, the stars above stay grey,
     * with white between them; tapping the second then empties the third.
     */
    @Test
    fun theReviewFormsStarsFillUpToTheRating() {
        Walk(File("target/start-test")).use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // the five stars are centred at x 80, 120, ... 240 of the PNG
            fun mint() = BitmapFactory.decodeFile(walk.show()!!.path).let { png ->
                (80..240 step 40).map { x -> png.getPixel(x, 248).let { Color.green(it) > Color.red(it) + 60 } } to png.getPixel(180, 248)
            }
            listOf("link:valrazo.link://valrazo_ad_event_review_write?encrypted_product_id=p1a2b0", "touch:160,248").forEach(walk::step)
            assertEquals(listOf(true, true, true, false, false) to Color.WHITE, mint())
            walk.step("touch:120,248")
            assertEquals(listOf(true, true, false, false, false), mint().first)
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
