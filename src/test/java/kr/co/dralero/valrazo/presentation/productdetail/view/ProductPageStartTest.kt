package kr.co.dralero.valrazo.presentation.productdetail.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.shape.MaterialShapeDrawable
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.inner_beauty.food.view.FunctionalMaterialListActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import start.Walk
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The product page as a signed-in user sees it (jobs F8.2, F8.5, F8.6, F8.7), opened by its link and shown, on the backend stand-in: what each section shows is read from the screen.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductPageStartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val shown = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The page reads its display (activity contexts); the home's endless animations need a paused choreographer.
        System.setProperty("robolectric.createActivityContexts", "true")
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        shown.reversed().forEach { it.pause().stop().destroy() }
        AppDatabase.getDatabase(app).userEditor().clearUser()
        ShadowChoreographer.setPaused(false)
        System.clearProperty("robolectric.createActivityContexts")
    }

    /** Opens the link on the link entry and shows the screen it starts, once [ready] holds for its texts (~15 s at most). */
    private fun open(link: String, ready: (Activity) -> Boolean): Activity {
        val landing = Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        shown += landing
        var started: Intent? = null
        // The link's screen, past the main screen the link puts under it.
        repeat(150) { if (started == null) { idle(); started = nextStarted() } }
        val name = checkNotNull(started).component!!.className
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, started).setup()
        shown += controller
        val activity = controller.get()
        repeat(150) { if (!ready(activity)) idle() }
        return activity
    }

    /** The next screen started, past the main screen (a link puts it under the screen it opens). */
    private fun nextStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { !it.component!!.className.endsWith(".MainActivity") }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The shown texts: views' and Compose nodes'. */
    private fun texts(activity: Activity): List<String> = views(activity.window.decorView).filter { it.isShown }.flatMap { v ->
        when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewRootForTest -> {
                fun walk(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::walk)
                walk(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            else -> emptyList()
        }
    }

    @Test
    fun theHeaderAndPriceAreOnWhiteAndSimilarIngredientCardsShowNoEmptyRating() {
        val page = open("valrazo.link://product-information?id=1") { "스킨/토너 중 성분이 비슷한 제품" in texts(it) }
        val texts = texts(page)
        assertTrue(texts.containsAll(listOf("라온뷰티", "라온뷰티 수분 진정 토너", "예상 혜택가", "31,185원")))
        // The header and the price block are in the app bar: white under their dark text.
        assertEquals(Color.WHITE, (page.requireViewById<View>(R.id.abl_detail).background as MaterialShapeDrawable).fillColor!!.defaultColor)
        // The ingredient-similar cards carry no ratings: none shows a rating of 0.0 (0).
        assertFalse("0.0 (0)" in texts)
    }

    @Test
    fun aColourProductShowsItsPigmentSection() {
        // Product 9 has three shades of pigment photos in the stand-in.
        val page = open("valrazo.link://product-information?id=9") {
            (it.findViewById<RecyclerView>(R.id.category_list)?.takeIf(View::isShown)?.adapter?.itemCount ?: 0) == 3
        }
        assertTrue(page.requireViewById<View>(R.id.fragment_pigment_section).isShown)
        assertEquals(3, page.requireViewById<RecyclerView>(R.id.category_list).adapter!!.itemCount)
    }

    @Test
    fun aProductWithASampleShowsTryASampleWhichOpensTheSample() {
        // Product 7 has sample goods 102.
        val page = open("valrazo.link://product-information?id=7") { "샘플 체험하기" in texts(it) }
        views(page.window.decorView).first { it is TextView && it.text.toString() == "샘플 체험하기" && it.isShown }.let { (it.parent as View).performClick() }
        val started = checkNotNull(nextStarted())
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertEquals(102, started.getIntExtra(ProductDetailViewModel.EXTRA_GOODS_ID, 0))
    }

    @Test
    fun aFoodProductListsEachFunctionalMaterialAndItsTitleOpensTheList() {
        // Product 22 is a food with four functional materials.
        val page = open("valrazo.link://product-information?id=22") { "기능성 원료 4개" in texts(it) }
        val list = page.requireViewById<RecyclerView>(R.id.recycler_view)
        repeat(50) { if (list.childCount < 4) idle() }
        assertEquals(4, list.childCount)
        views(page.window.decorView).first { it is TextView && it.text.toString() == "기능성 원료 4개" }.let { (it.parent as View).performClick() }
        val started = checkNotNull(nextStarted())
        assertEquals(FunctionalMaterialListActivity::class.java.name, started.component?.className)
        assertEquals(22, started.getIntExtra("productId", 0))
    }

    /** A product the user opened is listed in the recently viewed products (my tab, recent-viewed-products). */
    @Test
    fun anOpenedProductIsListedInTheRecentlyViewedProducts() {
        Walk().use { walk ->
            walk.link("valrazo.link://product-information?id=3")
            walk.link("valrazo.link://recent-viewed-products")
            assertTrue(walk.texts().toString(), walk.waitFor("비타민 브라이트닝 세럼"))
        }
    }

    /** A goods page shows its related goods: the row's 더보기 lists them, and a tap on one opens its page. */
    @Test
    fun aGoodsPageShowsItsRelatedGoodsAndOneOfThemOpensItsPage() {
        Walk().use { walk ->
            walk.link("valrazo.link://goods-view?no=1")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            // Goods 1's related goods, its brand's best sellers first: 기획 세트, 아쿠아 수분 크림, ...
            assertTrue(walk.texts().toString(), walk.waitFor("기획 세트"))
            walk.step("tap:더보기")
            assertTrue(walk.texts().toString(), "판매 중인 다른 상품 옵션" in walk.texts())
            walk.step("tap:아쿠아 수분 크림")
            assertEquals(25, walk.top.intent.getIntExtra(ProductDetailViewModel.EXTRA_GOODS_ID, 0))
        }
    }

    /** The purchase sheet's "other options" entry closes the sheet and lists the goods' other options; one of them opens its page. */
    @Test
    fun theGoodsPurchaseSheetsOtherOptionsEntryListsThemAndOneOpensItsPage() {
        Walk().use { walk ->
            walk.link("valrazo.link://goods-view?no=1")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            walk.step("tap:바로 구매")
            assertTrue(walk.texts().toString(), walk.waitFor("다른 옵션 상품 13개 보기"))
            walk.step("tap:다른 옵션 상품 13개 보기")
            assertTrue(walk.texts().toString(), "판매 중인 다른 상품 옵션" in walk.texts())
            walk.step("tap:아쿠아 수분 크림")
            assertEquals(25, walk.top.intent.getIntExtra(ProductDetailViewModel.EXTRA_GOODS_ID, 0))
        }
    }

    /** A product with shades shows a row of their thumbnails; a tap on one brings the shade section into view. */
    @Test
    fun aColourProductsShadeRowBringsItsShadeSectionIntoView() {
        Walk().use { walk ->
            walk.link("valrazo.link://product-information?id=9")
            if ("닫기" in walk.texts()) walk.step("tap:닫기")
            fun row() = walk.top.findViewById<ViewGroup>(R.id.pigment_image_container)
            assertTrue(walk.texts().toString(), walk.waitFor { (row()?.takeIf(View::isShown)?.childCount ?: 0) > 0 })
            val section = walk.top.requireViewById<View>(R.id.fragment_pigment_section)
            val pages = walk.top.requireViewById<View>(R.id.vp_detail).parent as View
            fun y(v: View) = IntArray(2).also(v::getLocationOnScreen)[1]
            val before = y(section)
            row()!!.getChildAt(0).performClick()
            walk.step("wait:200")
            // The section moved up to the top of the scrolling page, in sight.
            assertTrue("$before -> ${y(section)}", y(section) < before && y(section) >= y(pages) && y(section) < y(pages) + pages.height)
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
