package kr.co.dralero.valrazo.presentation.home.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import databinding.LayoutMdpickItemBinding
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.view.EventContentActivity
import kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandNotificationMessageActivity
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeRecommendationUiState
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel4
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5
import kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivity
import kr.co.dralero.valrazo.presentation.sample.view.home.HomeSampleSectionFragment
import kr.co.dralero.valrazo.presentation.sample.view.list.SampleGoodsRequestActivity
import kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel
import kr.co.dralero.valrazo.presentation.search.view.SearchEntranceActivity
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultActivity
import kr.co.dralero.valrazo.presentation.shopping.web.CartActivity
import kr.co.dralero.valrazo.presentation.votes.detail.VotesDetailActivity
import kr.co.dralero.valrazo.presentation.votes.home.VotesHomeViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import vote.VoteProgressState
import vote.VoteState
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Taps on the home tab's Compose sections (jobs F3.1 and F3.3), signed in, app graph, backend stand-in. A shown
 * MainActivity animates without end under Robolectric, so the main screen is created and started,
 * not shown, and each section's own ComposeView (its content, view models and click handlers as the fragment set
 * them) is moved into a plain shown window of its own to be composed and tapped.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class HomeSectionTapStartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>
    private val hosts = mutableListOf<ActivityController<Activity>>()

    /** As RankingHomeActionStartTest: Compose's per-JVM UI dispatchers, left waiting by an earlier test, post anew. */
    @Before
    fun startMain() {
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            fun set(target: Any, name: String, value: Any) =
                target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
            set(dispatcher, "choreographer", Choreographer.getInstance())
            set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
            set(dispatcher, "scheduledTrampolineDispatch", false)
            set(dispatcher, "scheduledFrameDispatch", false)
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The home reads the remote config's sample switch as it loads: the app's fetch (at its start) answers first.
        repeat(500) { if (!RemoteConfigManager.isShowHomeSample()) Thread.sleep(20) }
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).create().start()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopMain() {
        hosts.forEach { it.pause().stop().destroy() }
        main.stop().destroy()
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun descendants(fragment: Fragment): List<Fragment> =
        fragment.childFragmentManager.fragments.flatMap { listOf(it) + descendants(it) }

    private inline fun <reified T : Fragment> fragment(): T =
        main.get().supportFragmentManager.fragments.flatMap { listOf(it) + descendants(it) }.filterIsInstance<T>().first()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun texts(node: SemanticsNode): List<String> = nodes(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Moves the section into a shown window of its own and returns its clickable nodes once [ready] holds for them. */
    private fun show(section: ComposeView, owner: Fragment, ready: (List<SemanticsNode>) -> Boolean): List<SemanticsNode> {
        (section.parent as ViewGroup).removeView(section)
        val host = Robolectric.buildActivity(Activity::class.java).setup().also { hosts += it }
        host.get().setContentView(FrameLayout(host.get()).apply {
            setViewTreeLifecycleOwner(owner.viewLifecycleOwner)
            setViewTreeViewModelStoreOwner(owner)
            setViewTreeSavedStateRegistryOwner(owner)
            addView(section)
        })
        return clickables(section, ready = ready)
    }

    /** The shown section's clickable nodes, once [ready] holds for them (or after [tries] tries). */
    private fun clickables(section: ComposeView, tries: Int = 150, ready: (List<SemanticsNode>) -> Boolean): List<SemanticsNode> {
        var clickables = emptyList<SemanticsNode>()
        repeat(tries) {
            section.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            clickables = nodes((section.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            if (ready(clickables)) return clickables
            Thread.sleep(20)
        }
        return clickables
    }

    /** Taps the node and gives the screen the main activity starts. */
    private fun tap(node: SemanticsNode): Intent {
        while (shadowOf(main.get()).nextStartedActivity != null) Unit
        checkNotNull(node.config[SemanticsActions.OnClick].action).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return checkNotNull(shadowOf(main.get()).nextStartedActivity)
    }

    /** F3.1: a shortcut, a banner and a search trend each open the screen of their link, an MD pick its goods. */
    @Test
    fun theFeedsShortcutBannerSearchTrendAndMdPickOpenTheirScreens() {
        val home = fragment<HomeFragment>()
        val shortcuts = show(home.binding.composeShortcuts, home) { nodes -> nodes.any { "랭킹" in texts(it) } }
        assertEquals(RankingActivity::class.java.name, tap(shortcuts.first { "랭킹" in texts(it) }).component?.className)

        // The banner's first page is an image without text; the page counter ("1 / 3") is the other clickable.
        val banners = show(home.binding.rvCarousel, home) { nodes -> nodes.any { texts(it).isEmpty() } }
        val firstBanner = Uri.parse(ViewModelProvider(home)[HomeViewModel5::class.java].bannerStateFlow.value.banners.first().label)
        val event = tap(banners.first { texts(it).isEmpty() })
        assertEquals(EventContentActivity::class.java.name, event.component?.className)
        assertEquals(firstBanner.getQueryParameter("id")?.toInt(), event.getIntExtra("valrazoEventId", -1))

        val trend = ViewModelProvider(home)[HomeSearchTrendsViewModel::class.java]
        val trends = show(home.binding.composeSearchTrends, home) { trend.state.value.trends.isNotEmpty() && it.isNotEmpty() }
        val keyword = trend.state.value.trends.first().keyword
        val search = tap(trends.first { keyword in texts(it) })
        assertEquals(TextSearchResultActivity::class.java.name, search.component?.className)
        assertEquals(keyword, search.getStringExtra("searchQuery"))

        // The MD picks are views: a tapped row opens its goods.
        val picks = checkNotNull(home.view?.findViewById<ViewGroup>(ViewIds.mdpick_item_container))
        repeat(150) { if (picks.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val pick = checkNotNull(DataBindingUtil.getBinding<LayoutMdpickItemBinding>(picks.getChildAt(0))).apply { executePendingBindings() }
        while (shadowOf(main.get()).nextStartedActivity != null) Unit
        pick.root.performClick()
        val goods = checkNotNull(shadowOf(main.get()).nextStartedActivity)
        assertEquals(ProductDetailActivity::class.java.name, goods.component?.className)
        assertEquals(pick.mdPick!!.saleGoods.goodsId, goods.getIntExtra("goods_id", -1))
    }

    /** F12.1: the home's sample section, switched on by the server's remote config, shows its topics; its title opens the sample list. */
    @Test
    fun theSampleSectionShowsItsTopicsAndItsTitleOpensTheSampleList() {
        val section = fragment<HomeSampleSectionFragment>()
        val state = ViewModelProvider(fragment<HomeFragment>())[HomeSampleViewModel::class.java].sectionStateLive
        fun topic() = (state.value as? HomeSampleViewModel.SectionState.Success)?.data?.topics?.firstOrNull()?.name
        val taps = show(section.view as ComposeView, section) { nodes -> nodes.any { topic() != null && topic()!! in texts(it) } }
        val title = taps.first { "써봐야 아니까, 샘플 체험" in texts(it) }
        assertEquals(SampleGoodsRequestActivity::class.java.name, tap(title).component?.className)
    }

    /** F3.3: the top bar's keyword opens the search screen, its search icon the keyword's product, its bag the cart. */
    @Test
    fun theTopBarsKeywordIconAndBagOpenSearchProductAndCart() {
        val bottom = fragment<BottomHomeFragment>()
        val bar = ViewModelProvider(main.get())[TopBarSearchViewModel::class.java].topBarStateFlow
        val feed = fragment<HomeFragment>().view
        val toolbar = composeViews(checkNotNull(bottom.view)).first { view -> generateSequence(view.parent) { it.parent }.none { it === feed } }
        val taps = show(toolbar, bottom) { nodes -> bar.value.hint != null && nodes.any { bar.value.hint!! in texts(it) } }
        val keyword = checkNotNull(bar.value.recommendKeyword)
        val title = taps.first { keyword.keyword in texts(it) }
        val bag = taps.first { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }
        val icon = taps.first { it !== title && it !== bag }

        assertEquals(SearchEntranceActivity::class.java.name, tap(title).component?.className)
        val product = tap(icon)
        assertEquals(ProductDetailActivity::class.java.name, product.component?.className)
        assertEquals(keyword.productId, product.getIntExtra("product_id", -1))
        assertEquals(CartActivity::class.java.name, tap(bag).component?.className)
    }

    /** F3.4: resumed, the home's brand message card tells of new messages from the user's favourite brands and opens them. */
    @Test
    fun theBrandMessageCardOpensTheBrandMessages() {
        main.resume()
        val home = fragment<HomeFragment>()
        val card = show(home.binding.composeBrandNotificationTalk, home) { nodes -> nodes.any { "새 메시지" in texts(it) } }
        assertEquals(BrandNotificationMessageActivity::class.java.name, tap(card.first { "새 메시지" in texts(it) }).component?.className)
        main.pause()
    }

    /** F3.2: the recommendation section placed in the home shows the stand-in's products; a tapped one opens its page. */
    @Test
    fun thePlacedRecommendationSectionOpensATappedProduct() {
        main.resume()
        val section = fragment<HomeRecommendationSectionFragment>()
        val state = ViewModelProvider(fragment<HomeFragment>())[HomeViewModel4::class.java].customStateFlow
        fun first() = (state.value as? HomeRecommendationUiState.Success)?.recommendations?.firstOrNull()
        fun List<SemanticsNode>.named(name: String?) = filter { node -> texts(node).any { name != null && name in it } }
        val items = show(section.view as ComposeView, section) { nodes -> nodes.named(first()?.productName).isNotEmpty() }
        val product = checkNotNull(first())
        val page = tap(items.named(product.productName).first())
        assertEquals(ProductDetailActivity::class.java.name, page.component?.className)
        assertEquals(product.id, page.getIntExtra(if (product.isProduct) "product_id" else "goods_id", -1))
        main.pause()
    }

    /**
     * F3.1: an option of the home's vote card, touched, casts the vote; the result card follows the reward overlay, and its
     * button opens the votes screen. The cards animate without end (the ready card's pulse, the button's Lottie), so the
     * choreographer is paused: the clock then moves only with idleFor. The two http answers (today's vote, the cast) queue
     * behind the home's other requests, so they are awaited in real time; what the clock drives runs a bounded number of frames.
     */
    @Test
    fun aVoteCastOnTheHomeCardShowsItsResultWhoseButtonOpensTheVotesScreen() {
        ShadowChoreographer.setPaused(true)
        try {
            val home = fragment<HomeFragment>()
            val votes = ViewModelProvider(home)[VotesHomeViewModel::class.java]
            val section = home.binding.composeVotes
            fun root() = (section.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            awaitAnswer { votes.readyState.value is VoteState.VoteReadyState }
            show(section, home) { (votes.readyState.value as? VoteState.VoteReadyState)?.options?.last()?.text in texts(root()) }
            val ready = votes.readyState.value as VoteState.VoteReadyState
            val option = nodes(root()).last { ready.options.last().text in texts(it) }.boundsInRoot
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                section.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, option.center.x, option.center.y, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            // The touch casts the vote: the overlay plays (1.7 s of the clock) while the answer comes over http.
            assertTrue(votes.uiState.value is VoteProgressState.Progressing)
            awaitAnswer { votes.readyState.value is VoteState.VoteEndedState }
            val cta = app.getString(kr.co.dralero.valrazo.R.string.vote_ended_event_point)
            val result = clickables(section) { nodes -> nodes.any { cta in texts(it) } }
            assertEquals(ready.options.last().id, (votes.readyState.value as VoteState.VoteEndedState).userVoteOptionId)
            assertEquals(VotesDetailActivity::class.java.name, tap(result.first { cta in texts(it) }).component?.className)
        } finally {
            hosts.forEach { it.pause().stop().destroy() }
            hosts.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
    }

    /** Runs the main looper (the clock moves 20 ms a turn) until [answered] holds, at most 60 s of real time. */
    private fun awaitAnswer(answered: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!answered() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The ComposeViews under the view. */
    private fun composeViews(view: View): List<ComposeView> = when (view) {
        is ComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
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
