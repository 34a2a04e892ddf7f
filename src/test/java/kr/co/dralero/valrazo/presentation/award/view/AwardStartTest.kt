package kr.co.dralero.valrazo.presentation.award.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ActivityAwardBinding
import app.res.StringRes
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardProductListViewModel
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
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
import start.Walk

/**
 * The award screens (jobs F5.1, F5.2, F5.3, F5.5) opened by their intent factories in the app's own graph,
 * with the awards of the backend stand-in. Created, not shown, but for the shown ones.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class AwardStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /** The texts a shown window shows: its views' and its Compose nodes'. */
    private fun shownTexts(root: View): List<String> =
        views(root).filter { it.isShown }.flatMap { v ->
            when (v) {
                is ViewRootForTest -> nodes(v.semanticsOwner.unmergedRootSemanticsNode)
                    .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }
                is android.widget.TextView -> listOf(v.text.toString())
                else -> emptyList()
            }
        }

    /** Taps a shown text as a finger does: the nearest tappable view holding it. */
    private fun tap(root: View, text: String) =
        generateSequence(views(root).first { it is android.widget.TextView && it.text.toString() == text && it.isShown }) { it.parent as? View }
            .first { it.isClickable }.performClick()

    /**
     * F5.1, F5.4, F5.5 as shown: the home's title lies under its two images and every award of the latest year is laid
     * out in the scroll area (the images lay over the title, the scroll area was 0 px high and one award was laid out);
     * an award opens its detail, the banner the year's banner pages, the title the year sheet whose earlier year opens
     * the archive.
     */
    @Test
    fun theShownAwardHomeShowsItsTitleAndAwards() {
        val intent = AwardActivity.AwardIntentFactory().createIntent(app, null, null, null, null)
        val controller = Robolectric.buildActivity(AwardActivity::class.java, intent).setup()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[AwardViewModel::class.java]
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.awards))
        idleUntil { list.childCount == 4 && viewModel.yearsState.value != null }

        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("2025 발라조 어워드", "스킨케어", "메이크업", "선케어", "바디")))
        val title = activity.requireViewById<View>(ViewIds.title_text)
        assertTrue(title.top >= activity.requireViewById<View>(ViewIds.badge_image).bottom)
        assertTrue(activity.requireViewById<View>(ViewIds.award_scroll).height > 0)

        tap(activity.window.decorView, "스킨케어")
        assertEquals(5, shadowOf(activity).nextStartedActivity.getIntExtra("extra_award_id", -1))
        activity.requireViewById<View>(ViewIds.banner_image).performClick()
        val urls = shadowOf(activity).nextStartedActivity.getStringArrayListExtra("extra_banner_image_urls")
        assertEquals(listOf("award-5-banner-1.png", "award-5-banner-2.png"), urls?.map { it.substringAfterLast('/') })

        tap(activity.window.decorView, "2025 발라조 어워드")
        idleUntil { activity.supportFragmentManager.fragments.any { it is AwardYearBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AwardYearBottomSheet>().single()
        val years = sheet.requireDialog().window!!.decorView
        idleUntil { "2021" in shownTexts(years) }
        tap(years, "2021")
        shadowOf(Looper.getMainLooper()).idle()
        val archive = shadowOf(activity).nextStartedActivity
        assertEquals(AwardBefore2023Activity::class.java.name, archive.component?.className)
        assertEquals(2021, archive.getIntExtra("extra_key_year", -1))
        controller.pause().stop().destroy()
    }

    /** F5.1: the home opened for an award (valrazo-award?award_id) opens that award's detail on its leaf award. */
    @Test
    fun theAwardHomeOpenedForAnAwardOpensItsDetail() {
        val intent = AwardActivity.AwardIntentFactory().createIntent(app, null, 6, 14, null)
        val activity = Robolectric.buildActivity(AwardActivity::class.java, intent).create().start().get()
        var detail: Intent? = null
        idleUntil { detail = shadowOf(activity).nextStartedActivity; detail != null }

        assertEquals(AwardDetailActivity::class.java.name, detail?.component?.className)
        assertEquals(6, detail!!.getIntExtra("extra_award_id", -1))
        assertEquals(14, detail!!.getIntExtra("extra_leaf_award_id", -1))
    }

    @Test
    fun theAwardDetailLoadsItsAward() {
        val intent = AwardDetailActivity.IntentBuilder().createIntent(app, 5, null, null)
        val activity = Robolectric.buildActivity(AwardDetailActivity::class.java, intent).create().get()
        val award = ViewModelProvider(activity)[AwardDetailViewModel::class.java].award
        idleUntil { award.value != null }

        assertEquals("2025 어워드 스킨케어", award.value?.name)
    }

    @Test
    fun theAwardDetailsShareButtonSharesTheAwardsLink() {
        val intent = AwardDetailActivity.IntentBuilder().createIntent(app, 5, null, null)
        val activity = Robolectric.buildActivity(AwardDetailActivity::class.java, intent).create().get()
        val award = ViewModelProvider(activity)[AwardDetailViewModel::class.java].award
        idleUntil { award.value != null }

        checkNotNull(activity.findViewById<CustomToolbarWrapper>(ViewIds.toolbar_wrapper))
            .getButtonView(CustomToolbarWrapper.ToolbarButton.SHARE)!!.performClick()

        // The share sheet carries the message and the award's own link from the server.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(award.value!!.oneLinkUrl!!.endsWith("/shop/awards/5"))
        assertEquals(app.getString(StringRes.award_deep_link_message) + "\n" + award.value!!.oneLinkUrl, text)
    }

    @Test
    fun theAwardDetailPlacesAPagePerChildAward() {
        val intent = AwardDetailActivity.IntentBuilder().createIntent(app, 5, null, null)
        // Started (the screen observes LiveData), not shown.
        val activity = Robolectric.buildActivity(AwardDetailActivity::class.java, intent).create().start().get()
        val pager = checkNotNull(activity.findViewById<ViewPager2>(ViewIds.view_pager))
        idleUntil { pager.adapter != null }

        // The pages come after the header's colour gradation; a childless award is its own page.
        val award = checkNotNull(ViewModelProvider(activity)[AwardDetailViewModel::class.java].award.value)
        assertEquals(award.children.size.coerceAtLeast(1), pager.adapter?.itemCount)
    }

    /** F5.2: an award opened for one of its child awards (a product's leaf award) opens on that child's page. */
    @Test
    fun theAwardDetailOpensOnThePageOfItsLeafAward() {
        // The stand-in's award 6 has the child awards 13 (립) and 14 (베이스).
        val intent = AwardDetailActivity.IntentBuilder().createIntent(app, 6, 14, null)
        val activity = Robolectric.buildActivity(AwardDetailActivity::class.java, intent).create().start().get()
        val pager = checkNotNull(activity.findViewById<ViewPager2>(ViewIds.view_pager))
        idleUntil { pager.adapter != null }

        assertEquals(2, pager.adapter?.itemCount)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun anAwardDetailPageShowsItsProducts() {
        val intent = AwardDetailActivity.IntentBuilder().createIntent(app, 5, null, null)
        val activity = Robolectric.buildActivity(AwardDetailActivity::class.java, intent).create().start().get()
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        fun pages(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        fun list() = pages(activity.supportFragmentManager).filterIsInstance<AwardDetailSubTabFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(ViewIds.recycler_view)
        // Laid out (not shown) until the first page made its product rows.
        idleUntil {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            content.layout(0, 0, 1080, 1920)
            (list()?.childCount ?: 0) > 1
        }

        // The page's list fills the page under its header (the header view once took the whole height).
        assertTrue(checkNotNull(list()).childCount > 1)
    }

    /**
     * F5.2 as shown: the detail's 전체 카테고리 badge opens the award's category sheet (the badge's text lay outside the
     * box that takes the tap), where the award's products are picked by category.
     */
    @Test
    fun theShownAwardDetailsCategoryBadgeOpensTheCategorySheet() {
        val intent = AwardDetailActivity.IntentBuilder().createIntent(app, 5, null, null)
        val controller = Robolectric.buildActivity(AwardDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        idleUntil { "전체 카테고리" in shownTexts(activity.window.decorView) }

        tap(activity.window.decorView, "전체 카테고리")
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        fun sheet() = fragments(activity.supportFragmentManager).filterIsInstance<AwardCategoryBottomDialogFragment>().firstOrNull()?.dialog
        idleUntil { sheet()?.isShowing == true && "스킨케어" in shownTexts(sheet()!!.window!!.decorView) }
        // The award's categories under the synthetic "all" entry.
        assertTrue(shownTexts(sheet()!!.window!!.decorView).containsAll(listOf("전체 카테고리", "스킨케어")))
        start.awaitHttpCalls()
        controller.pause().stop().destroy()
    }

    /** F5.2 as a user picks a category in the detail's sheet: the page lists that award's products of the category only. */
    @Test
    fun aCategoryPickedInTheDetailsSheetListsTheAwardsProductsOfThatCategory() {
        Walk().use { walk ->
            walk.screen(AwardDetailActivity::class.java.name, mapOf("extra_award_id" to "5"))
            assertTrue(walk.texts().toString(), walk.waitFor("수분 진정 토너"))
            listOf("tap:전체 카테고리", "tap:스킨케어", "tap:에센스/세럼").forEach { walk.step(it) }
            // Award 5's one essence/serum (SK02); the award's toner (SK01) leaves the page.
            assertTrue(walk.texts().toString(), walk.waitFor { "비타민 브라이트닝 세럼" in it && "수분 진정 토너" !in it })
        }
        start.awaitHttpCalls()
    }

    /**
     * F5.3 as shown: the award's product list lays out its product rows under its top image and department label
     * (with the award's name), as a user opens it for award 5.
     */
    @Test
    fun theShownAwardProductListShowsTheAwardsProducts() {
        val intent = AwardProductListActivity.AwardProductListIntentFactoryImpl().createIntent(app, 5, null)
        val controller = Robolectric.buildActivity(AwardProductListActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.rv_award_product))
        idleUntil { list.childCount > 1 }
        // The rows under the award's full-width top image, one screen down as a user scrolls.
        list.scrollBy(0, list.height)
        idleUntil { list.childCount > 2 }

        val texts = shownTexts(activity.window.decorView)
        assertEquals("2025 어워드 스킨케어", activity.findViewById<CustomToolbarWrapper>(ViewIds.toolbar_wrapper)?.getTitle())
        assertTrue(texts.toString(), texts.containsAll(listOf("루미에르", "세라마이드 장벽 크림", "미소랩", "약산성 클렌징폼")))
        start.awaitHttpCalls()
        controller.pause().stop().destroy()
    }

    /** F5.3: a category picked in the list's category popup reloads the award's products of that category only. */
    @Test
    fun aCategoryPickedInThePopupListsThatCategorysProducts() {
        val intent = AwardProductListActivity.AwardProductListIntentFactoryImpl().createIntent(app, 5, null)
        val controller = Robolectric.buildActivity(AwardProductListActivity::class.java, intent).create().start()
        val activity = controller.get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.rv_award_product))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        checkNotNull(activity.requireViewById<View>(ViewIds.award_category_select).findViewById<android.widget.TextView>(ViewIds.label)).performClick()
        val rows = { org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(activity.windowManager).views
            .flatMap { views(it) }.filterIsInstance<android.widget.TextView>() }
        idleUntil { rows().any { it.text.toString() == "에센스/세럼" } }
        val row = rows().first { it.text.toString() == "에센스/세럼" }
        generateSequence(row as View) { it.parent as? View }.first { it.isClickable || it.hasOnClickListeners() }.performClick()
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 + 1 }

        // Award 5's one essence/serum (SK02) under the top image, header and bottom image.
        val products = ViewModelProvider(activity)[AwardProductListViewModel::class.java].products.value!!.products
        assertEquals(1, products.size)
        assertEquals(3 + 1, list.adapter?.itemCount)
        assertEquals("에센스/세럼 부문", checkNotNull(activity.requireViewById<View>(ViewIds.award_category_select).findViewById<android.widget.TextView>(ViewIds.label)).text.toString())
        start.awaitHttpCalls()
        controller.stop().destroy()
    }

    @Test
    fun theAwardProductListsRowsAreMadeAsTheirOwnViews() {
        val intent = AwardProductListActivity.AwardProductListIntentFactoryImpl().createIntent(app, 5, null)
        val activity = Robolectric.buildActivity(AwardProductListActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.rv_award_product))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!

        // A created screen lays out no rows: each row is made and bound here as the shown list does
        // (the list refuses a row whose view already sits in another layout, as the label's inner box did).
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        assertEquals(3 + 4, rows.size)
    }

    @Test
    fun anAwardTheServerDoesNotKnowReportsTheFailure() {
        val intent = AwardProductListActivity.AwardProductListIntentFactoryImpl().createIntent(app, 9999, null)
        val activity = Robolectric.buildActivity(AwardProductListActivity::class.java, intent).create().start().get()
        val error = ViewModelProvider(activity)[AwardProductListViewModel::class.java].error
        idleUntil { error.value != null }

        // the stand-in answers 404; the failure reaches the screen (an io-thread setError threw and was lost)
        assertTrue(error.value != null)
    }

    /** F5.5 as shown: each banner page spans the screen's width, as tall as its (square) image (they showed nothing). */
    @Test
    fun theBannerContentShowsTheBannersImages() {
        val urls = listOf("${server.url}/shop/images/award-5-banner-1.png", "${server.url}/shop/images/award-5-banner-2.png")
        val intent = AwardBannerContentActivity.BannerContentIntentFactory().createIntent(app, urls)
        val controller = Robolectric.buildActivity(AwardBannerContentActivity::class.java, intent).setup()
        val list = checkNotNull(controller.get().findViewById<RecyclerView>(ViewIds.banner_view_pager))
        val images = { views(list).filterIsInstance<android.widget.ImageView>().filter { it.drawable != null && it.height > 0 } }
        idleUntil { images().size == 2 }

        assertEquals(2, list.adapter?.itemCount)
        assertEquals(List(2) { list.width to list.width }, images().map { it.width to it.height })
        controller.pause().stop().destroy()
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
