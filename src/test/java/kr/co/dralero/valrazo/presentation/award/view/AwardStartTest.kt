package kr.co.dralero.valrazo.presentation.award.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

/**
 * The award screens (jobs F5.1, F5.2, F5.3, F5.5) opened by their intent factories in the app's own graph,
 * with the awards of the backend stand-in. Created, not shown.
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

    @Test
    fun theAwardHomeListsTheLatestYearsAwards() {
        val intent = AwardActivity.AwardIntentFactory().createIntent(app, null, null, null, null)
        val activity = Robolectric.buildActivity(AwardActivity::class.java, intent).create().start().get()
        val state = ViewModelProvider(activity)[AwardViewModel::class.java].selectedAwardState
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.awards))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertTrue(checkNotNull(state.value).contentList().isNotEmpty())
        // The years come oldest first; the home falls back to the last, the latest (it was 2021, an archive year).
        assertEquals(2025, state.value!!.awardId)
        assertEquals(state.value!!.contentList().size, list.adapter!!.itemCount)
        // The list alone is laid out: the screen's toolbar is a ComposeView, which measures only in a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The shortcut chips' layout manager comes from the layout (the screen sets none): without it no chip was laid out.
        assertTrue(list.childCount > 0)
        // A row opens its award's detail.
        list.getChildAt(0).performClick()
        assertEquals(state.value!!.contentList()[0].code, shadowOf(activity).nextStartedActivity.getIntExtra("extra_award_id", -1))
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

    @Test
    fun theAwardProductListShowsTheAwardsProducts() {
        val intent = AwardProductListActivity.AwardProductListIntentFactoryImpl().createIntent(app, 5, null)
        val activity = Robolectric.buildActivity(AwardProductListActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.rv_award_product))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // The award's four products under its top image, header and bottom image.
        assertEquals(3 + 4, list.adapter?.itemCount)
        assertEquals("2025 어워드 스킨케어", activity.findViewById<CustomToolbarWrapper>(ViewIds.toolbar_wrapper)?.getTitle())
    }

    /** F5.3: a category picked in the list's category popup reloads the award's products of that category only. */
    @Test
    fun aCategoryPickedInThePopupListsThatCategorysProducts() {
        val intent = AwardProductListActivity.AwardProductListIntentFactoryImpl().createIntent(app, 5, null)
        val controller = Robolectric.buildActivity(AwardProductListActivity::class.java, intent).create().start()
        val activity = controller.get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.rv_award_product))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        checkNotNull(activity.findViewById<android.widget.TextView>(ViewIds.label)).performClick()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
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
        assertEquals("에센스/세럼 부문", checkNotNull(activity.findViewById<android.widget.TextView>(ViewIds.label)).text.toString())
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

    /** F5.1/F5.5: the home's banner opens the banner page with the year's banner_content images, in order. */
    @Test
    fun theHomeBannerOpensTheYearsBannerContentImages() {
        val intent = AwardActivity.AwardIntentFactory().createIntent(app, null, null, null, null)
        val activity = Robolectric.buildActivity(AwardActivity::class.java, intent).create().start().get()
        idleUntil { ViewModelProvider(activity)[AwardViewModel::class.java].selectedAwardState.value != null }
        val binding = DataBindingUtil.findBinding<ActivityAwardBinding>(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.executePendingBindings()
        binding.bannerBinding.root.findViewById<View>(ViewIds.banner_image)!!.performClick()

        val urls = shadowOf(activity).nextStartedActivity.getStringArrayListExtra("extra_banner_image_urls")
        assertEquals(listOf("award-5-banner-1.png", "award-5-banner-2.png"), urls?.map { it.substringAfterLast('/') })
    }

    @Test
    fun theBannerContentShowsTheBannersImages() {
        val urls = listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png")
        val intent = AwardBannerContentActivity.BannerContentIntentFactory().createIntent(app, urls)
        val activity = Robolectric.buildActivity(AwardBannerContentActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, checkNotNull(activity.findViewById<RecyclerView>(ViewIds.banner_view_pager)).adapter?.itemCount)
    }

    // F5.1: the award title opens the year sheet; a year before 2023 opens that year's archive.
    @Test
    fun theTitlesYearSheetOpensAnEarlierYearsArchive() {
        val intent = AwardActivity.AwardIntentFactory().createIntent(app, null, null, null, null)
        val activity = Robolectric.buildActivity(AwardActivity::class.java, intent).create().start().get()
        val viewModel = ViewModelProvider(activity)[AwardViewModel::class.java]
        idleUntil { viewModel.yearsState.value != null && viewModel.selectedAwardState.value != null }
        val root = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.findBinding<ActivityAwardBinding>(root)!!.titleText.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is AwardYearBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AwardYearBottomSheet>().single()
        val years = sheet.binding.recyclerView
        years.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        years.layout(0, 0, 1080, years.measuredHeight)
        val position = viewModel.yearsState.value!!.indexOfFirst { it.year == 2021 }
        years.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AwardBefore2023Activity::class.java.name, next.component?.className)
        assertEquals(2021, next.getIntExtra("extra_key_year", -1))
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
