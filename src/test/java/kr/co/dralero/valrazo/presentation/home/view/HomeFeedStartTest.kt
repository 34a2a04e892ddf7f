/*
 * Signs a user into the local database, shows MainActivity against a local backend with the
 * choreographer paused, and waits until every home section's text is on screen. It then taps each
 * section and checks the Intent started and its extras. Helpers walk both the view tree and the
 * Compose semantics trees to read shown text and find click targets. idle moves the paused
 * looper's clock, and await repeats idle until a condition holds or time runs out. The expected
 * texts are read from the screen's own view models, so the assertions follow whatever data the
 * backend served.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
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
import kr.co.dralero.valrazo.presentation.search.view.SearchEntranceActivity
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultActivity
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingGoodsViewModel
import kr.co.dralero.valrazo.presentation.shopping.web.CartActivity
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.votes.detail.VotesDetailActivity
import kr.co.dralero.valrazo.presentation.votes.home.VotesHomeViewModel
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
import org.robolectric.shadows.ShadowChoreographer
import vote.VoteState
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The home tab as a signed-in user sees it (jobs F3.1, F3.2, F3.3, F3.4, F12.1): MainActivity shown in the app's own
 * graph with the backend stand-in, its sections read and tapped in the main screen's own window. The home's vote card
 * and Lottie animate without end, so the choreographer is paused and frames run as the looper's clock moves.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class HomeFeedStartTest {

    /**
     * A getter, so each read fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first list of root and all its descendants, root first; a view that is not a group
     * yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The same depth-first walk over semantics nodes: the node first, then each child's subtree in
     * order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Joins the node's text entries with spaces; a node without a Text property gives the empty
     * string.
     */
    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    /** The shown Compose nodes under [root] (placed, with a size). */
    private fun shownNodes(root: View): List<SemanticsNode> = views(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { it.layoutInfo.isPlaced && it.size.height > 0 }

    /** The texts shown under [root]: shown text views and shown Compose nodes. */
    private fun texts(root: View): List<String> =
        views(root).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() } + shownNodes(root).map(::textOf)

    private fun idle(ms: Long = 100) {
        // Moves the paused main looper's clock by ms, running the tasks and, with the frame delay
        // set, the frames that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // The real sleep gives work on other threads time to post its results back to the looper.
        Thread.sleep(20)
    }

    /** Runs the looper until [done] holds, at most ~30 s of real time. */
    private fun await(done: () -> Boolean) {
        // The deadline is wall-clock time, not looper time: each pass moves the looper 100 ms but
        // sleeps only 20 ms. The loop therefore stops after about 30 s real time even if done
        // never holds, and the assertions that follow then report the failure.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) idle()
    }

    @Test
    fun theHomeShowsTheFeedsSectionsAndTheirTapsOpenTheirScreens() {
        // Runs before the activity is built, so the activity's Compose content is scheduled on the
        // reset dispatchers.
        restartComposeDispatchers()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The home reads the remote config's sample switch as it loads: the app's fetch (at its start) answers first.
        repeat(500) { if (!RemoteConfigManager.isShowHomeSample()) Thread.sleep(20) }
        // Frames fall due every 16 ms of looper time, so each default idle() of 100 ms runs 6
        // frames (100 / 16 = 6.25).
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // While paused, frames run only as the looper's clock is moved, so endless animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        try {
            val main = controller.get()
            val window = main.window.decorView
            fun Fragment.descendants(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            // HomeFragment is searched for among all fragments and their nested child fragments,
            // depth-first; first() throws if none is found.
            val home = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }.filterIsInstance<HomeFragment>().first()
            val trend = ViewModelProvider(home)[HomeSearchTrendsViewModel::class.java].state
            val picks = ViewModelProvider(home)[ShoppingGoodsViewModel::class.java].goods
            val recommended = ViewModelProvider(home)[HomeViewModel4::class.java].customStateFlow
            val votes = ViewModelProvider(home)[VotesHomeViewModel::class.java]
            val bar = ViewModelProvider(main)[TopBarSearchViewModel::class.java].topBarStateFlow
            // Null until the recommendation state is Success with at least one item.
            fun product() = (recommended.value as? HomeRecommendationUiState.Success)?.recommendations?.firstOrNull()
            // The remote config's switches: today's special price and the review picks (experiment C) show too.
            val sections = { listOfNotNull("랭킹", "써봐야 아니까, 샘플 체험", "새 메시지", "지금 인기 있는 제품", "오늘의 특가", "라온 유저들의 리뷰 Pick", trend.value.trends.firstOrNull()?.keyword,
                picks.value?.firstOrNull()?.saleGoods?.goodsName, picks.value?.firstOrNull()?.subTitle, picks.value?.firstOrNull()?.saleGoods?.discountPriceLabel, (votes.readyState.value as? VoteState.VoteReadyState)?.options?.last()?.text,
                product()?.productName, bar.value.recommendKeyword?.keyword) }
            // listOfNotNull drops each entry whose data has not arrived yet, so a size of 13 (6
            // fixed titles plus 7 loaded values) means all data is loaded. Every entry must then
            // appear as a substring of some shown text.
            await { sections().size == 13 && texts(window).let { shown -> sections().all { s -> shown.any { s in it } } } }
            // Checks that the home lies in the activity's own window, so texts read from the decor
            // view include the home's.
            assertTrue(home.requireView().rootView === window)
            val shown = texts(window)
            // Repeats the wait's condition as an assertion, so a timeout fails with both the
            // expected and the shown lists in its message.
            assertTrue("the home shows ${sections()}: $shown", sections().all { s -> shown.any { s in it } })

            fun opened(tap: () -> Unit): Intent {
                // Drains every Intent the shadow has already recorded, so the one read after the
                // tap was started by that tap.
                while (shadowOf(main).nextStartedActivity != null) Unit
                tap()
                idle()
                // Throws if the tap started no activity.
                return checkNotNull(shadowOf(main).nextStartedActivity)
            }
            // Walks from the node up through its parents and invokes the first OnClick action
            // found, so tapping a text-only node reaches its clickable ancestor.
            fun tapNode(node: SemanticsNode) = checkNotNull(generateSequence(node) { it.parent }
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action).invoke()
            /** Taps what shows [text] under [root] (a shown text view, else a shown Compose node) and gives the screen it opens. */
            fun tap(text: String, root: View): Intent = opened {
                // A TextView whose text equals the string exactly wins, and its nearest clickable
                // ancestor, itself included, is clicked. Otherwise the first shown Compose node
                // whose text contains the string is tapped. first() throws if neither matches.
                views(root).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }
                    ?.let { view -> generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick() }
                    ?: tapNode(shownNodes(root).first { text in textOf(it) })
            }

            // F3.1: a shortcut, a banner, a search trend and an MD pick open their screens.
            assertEquals(RankingActivity::class.java.name, tap("랭킹", home.binding.composeShortcuts).component?.className)
            // The first banner's label is parsed as a URI; its id query parameter is the event id
            // the opened screen must carry.
            val banner = Uri.parse(ViewModelProvider(home)[HomeViewModel5::class.java].bannerStateFlow.value.banners.first().label)
            // The banner is the first shown node in the carousel that is clickable and has no text
            // of its own.
            val event = opened { tapNode(shownNodes(home.binding.rvCarousel).first { it.config.getOrNull(SemanticsActions.OnClick) != null && textOf(it).isEmpty() }) }
            assertEquals(EventContentActivity::class.java.name, event.component?.className)
            assertEquals(banner.getQueryParameter("id")?.toInt(), event.getIntExtra("valrazoEventId", -1))
            val keyword = trend.value.trends.first().keyword
            val search = tap(keyword, home.binding.composeSearchTrends)
            assertEquals(TextSearchResultActivity::class.java.name, search.component?.className)
            assertEquals(keyword, search.getStringExtra("searchQuery"))
            val pick = picks.value!!.first().saleGoods
            val goods = tap(pick.goodsName, home.binding.layoutMdPickItems)
            assertEquals(ProductDetailActivity::class.java.name, goods.component?.className)
            // The -1 default makes a missing goods_id extra fail the comparison.
            assertEquals(pick.goodsId, goods.getIntExtra("goods_id", -1))
            // F12.1: the sample section's title opens the sample list.
            val sample = home.childFragmentManager.fragments.first { it is HomeSampleSectionFragment }.requireView()
            // Its goods' prices read the number, then 원 in a smaller text of its own (they read "31,500원원").
            val price = Regex("[\\d,]+")
            // Prices must match digits and commas only: 31,500 matches, while a text reading
            // 31,500원 would not.
            await { texts(sample).any { price.matches(it) } }
            // Also fails if any single text is a number directly followed by 원.
            assertTrue(texts(sample).toString(), texts(sample).any { price.matches(it) } && texts(sample).none { it.matches(Regex("[\\d,]+원")) })
            assertEquals(SampleGoodsRequestActivity::class.java.name, tap("써봐야 아니까, 샘플 체험", sample).component?.className)
            // F3.2: a recommended product opens its page.
            val item = checkNotNull(product())
            // The recommendation section is looked up among the home's direct child fragments
            // only.
            val page = tap(item.productName, home.childFragmentManager.fragments.first { it is HomeRecommendationSectionFragment }.requireView())
            assertEquals(ProductDetailActivity::class.java.name, page.component?.className)
            // The expected key depends on isProduct: product_id for a product, goods_id otherwise.
            assertEquals(item.id, page.getIntExtra(if (item.isProduct) "product_id" else "goods_id", -1))
            // F3.4: the brand message card opens the messages.
            assertEquals(BrandNotificationMessageActivity::class.java.name, tap("새 메시지", home.binding.composeBrandNotificationTalk).component?.className)
            // F3.3: the main screen's top bar (above the home): its keyword opens the search screen, its bag the cart, its search icon the keyword's product.
            val recommendKeyword = checkNotNull(bar.value.recommendKeyword)
            // The top bar is taken as the first Compose root in the window that lies outside the
            // home's view and shows the recommended keyword.
            val toolbar = views(window).filterIsInstance<ViewRootForTest>().map { it as View }.first { view ->
                generateSequence(view.parent) { it.parent }.none { it === home.view } && shownNodes(view).any { recommendKeyword.keyword in textOf(it) }
            }
            val barTaps = shownNodes(toolbar).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // The title is the clickable node whose subtree holds the keyword.
            val title = barTaps.first { node -> nodes(node).any { recommendKeyword.keyword in textOf(it) } }
            // The bag is the first clickable node that has a content description.
            val bag = barTaps.first { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }
            assertEquals(SearchEntranceActivity::class.java.name, opened { tapNode(title) }.component?.className)
            assertEquals(CartActivity::class.java.name, opened { tapNode(bag) }.component?.className)
            // The icon is the first clickable node in tree order that is neither the title nor the
            // bag.
            val icon = opened { tapNode(barTaps.first { it !== title && it !== bag }) }
            assertEquals(ProductDetailActivity::class.java.name, icon.component?.className)
            assertEquals(recommendKeyword.productId, icon.getIntExtra("product_id", -1))

            // F3.1: an option of the vote card, touched, casts the vote; the result card's button opens the votes screen.
            val ready = votes.readyState.value as VoteState.VoteReadyState
            val card = home.binding.composeVotes
            // The last node in tree order whose text holds the option's text; its bounds give the
            // point to touch.
            val option = shownNodes(card).last { ready.options.last().text in textOf(it) }.boundsInRoot
            // Both events share one down time, as one gesture; each takes the current uptime as
            // its event time.
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                card.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, option.center.x, option.center.y, 0))
                // 50 ms of looper time passes between down and up, and again after the up.
                idle(50)
            }
            val cta = app.getString(kr.co.dralero.valrazo.R.string.vote_ended_event_point)
            // Waits for the state to become VoteEndedState and for the ended card's button text to
            // be shown.
            await { votes.readyState.value is VoteState.VoteEndedState && texts(card).any { cta in it } }
            // The recorded choice must be the option that was touched, the last one in the list.
            assertEquals(ready.options.last().id, (votes.readyState.value as VoteState.VoteEndedState).userVoteOptionId)
            assertEquals(VotesDetailActivity::class.java.name, tap(cta, card).component?.className)
        } finally {
            // Teardown order: destroy the activity and run what it posted, unpause the
            // choreographer for later tests, then wait on start.awaitHttpCalls before clearing the
            // user so the next test starts signed out.
            controller.pause().stop().destroy()
            idle()
            ShadowChoreographer.setPaused(false)
            start.awaitHttpCalls()
            AppDatabase.getDatabase(app).userEditor().clearUser()
        }
    }

    /** Compose's UI dispatchers live once per JVM: pointed at this test's choreographer, and freed of a frame an earlier test left waiting. */
    private fun restartComposeDispatchers() {
        // Main and CurrentThread are reset in the same way.
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            fun set(target: Any, name: String, value: Any) =
                target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
            set(dispatcher, "choreographer", Choreographer.getInstance())
            set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
            set(dispatcher, "scheduledTrampolineDispatch", false)
            set(dispatcher, "scheduledFrameDispatch", false)
            // Dispatching an empty task after the flags are cleared queues fresh work on the reset
            // dispatcher.
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    /**
     * One backend for the whole class: started before the first test and shut down after the last.
     */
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
