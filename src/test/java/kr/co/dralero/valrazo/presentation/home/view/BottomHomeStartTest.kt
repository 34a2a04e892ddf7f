package kr.co.dralero.valrazo.presentation.home.view

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import backend.Answer
import app.user2.UserProfile
import backend.BackendServer
import backend.Call
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.KEY_RESERVED_MAIN_TAB_POSITION
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.main.viewmodel.MainViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The main screen's shell and the home tab's top bar (jobs F3.3, F3.7) in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BottomHomeStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * F3.7: back on another tab goes to the home tab; there a first back shows the exit toast and a second one closes the app.
     * Shown (the current tab is the visible fragment), with the choreographer paused: the home's vote card pulses without end.
     */
    @Test
    fun backGoesHomeThenExitsOnTheSecondPress() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        ShadowChoreographer.setPaused(true)
        val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.SHOPPING.position)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        try {
            val main = controller.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(MainTab.SHOPPING, main.currentTab())
            main.onBackPressed()
            assertEquals(MainTab.HOME, main.currentTab())
            main.onBackPressed()
            assertEquals(app.getString(R.string.toast_exit_message), ShadowToast.getTextOfLatestToast())
            assertFalse(main.isFinishing)
            main.onBackPressed()
            assertTrue(main.isFinishing)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
    }

    /** F3.7: the bottom bar's tapped MY tab shows the my page; it carries the notice badge (the stand-in's latest notice, never confirmed). */
    @Test
    fun aTappedTabShowsItsScreenAndMyCarriesTheNoticeBadge() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        try {
            val main = controller.get()
            val items = { ViewModelProvider(main)[MainViewModel::class.java].bottomTabItems }
            val view = main.findViewById<ComposeView>(R.id.bottom_navigation)!!
            repeat(100) { if (view.childCount == 0 || items().getOrNull(MainTab.MY.position)?.showBadge != true) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(30) } }
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
            val bar = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            val my = nodes(bar).first { it.config.getOrNull(SemanticsProperties.TestTag) == MainTab.MY.name }
            nodes(my).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            assertEquals(MainTab.MY, main.currentTab())
            assertTrue(items()[MainTab.MY.position].showBadge)
            // and the main screen asked for the notification permission (API 33+, not yet granted).
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * F3.3: a pull on the shown home loads it again and, once loaded, ends the pull's indicator. The banner answer (the
     * request the loading flag covers) is held until the spinner has seen the loading start.
     */
    @Test
    fun aPullReloadsTheHomeAndEndsItsIndicator() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        @Suppress("UNCHECKED_CAST")
        val banners = (BackendServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(server) as Map<String, (Call) -> Answer>)
            .getValue("ValrazoApi.getHomeBanners")
        val held = CountDownLatch(1)
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            fun Fragment.descendants(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            val home = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }.filterIsInstance<HomeFragment>().first()
            val loading = ViewModelProvider(home)[HomeViewModel5::class.java].loadingFlow
            repeat(100) { if (loading.value) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(30) } }
            server.on("ValrazoApi.getHomeBanners") { c -> held.await(5, TimeUnit.SECONDS); banners(c) }
            val pull = home.binding.layoutSwipeRefresh
            pull.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTrue(loading.value)
            held.countDown()
            repeat(100) { if (loading.value || pull.isRefreshing) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(30) } }
            assertFalse(pull.isRefreshing)
        } finally {
            held.countDown()
            server.on("ValrazoApi.getHomeBanners", banners)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
    }

    /** F3.3: the home tab tapped again on the shown home scrolls the home back to its top (tab reselect: onDataReady). */
    @Test
    fun theHomeTabTappedAgainScrollsTheHomeToItsTop() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // a finger works the device: in touch mode no view takes the focus by itself (Robolectric starts out of it), which would
        // scroll the home to that view at its next layout
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        try {
            val main = controller.get()
            val view = main.findViewById<ComposeView>(R.id.bottom_navigation)!!
            repeat(100) { if (view.childCount == 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(30) } }
            fun Fragment.descendants(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            val home = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }.filterIsInstance<HomeFragment>().first()
            val scroll = home.binding.nestedScrollView
            // No frame runs (choreographer paused): the scroll view is measured and laid out by hand, 400 px high.
            scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            scroll.layout(0, 0, 1080, 400)
            scroll.scrollTo(0, 200)
            assertEquals(200, scroll.scrollY)
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
            val bar = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            val tab = nodes(bar).first { it.config.getOrNull(SemanticsProperties.TestTag) == MainTab.HOME.name }
            nodes(tab).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            assertEquals(MainTab.HOME, main.currentTab())
            assertEquals(0, scroll.scrollY)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * F3.3: with the week campaign over, the home shows one header, the tab's app bar: none of the home's week banner,
     * search bar and signatures, before or after a scroll (they showed, and stayed pinned).
     */
    @Test
    fun withTheWeekOverTheHomeShowsOneHeader() {
        start.Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            fun Fragment.descendants(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            val home = (walk.top as MainActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
                .filterIsInstance<HomeFragment>().first()
            val week = with(home.binding) { listOf(composeValrazoWeekTopBar, composeSearchBar, composeSmallValrazoWeek, composeBigValrazoWeek) }
            assertEquals(listOf(false, false, false, false), week.map { it.isShown })
            walk.step("scroll")
            assertEquals(listOf(false, false, false, false), week.map { it.isShown })
        }
    }

    /**
     * F3.1's search trend row touched as it rolls on (its timer's step taken, its frame not yet drawn, as the finger goes
     * down): the shown keyword is searched or the touch dropped, never the incoming keyword searched.
     */
    @Test
    fun aTouchAsTheTrendRowRollsOnNeverSearchesTheIncomingKeyword() {
        start.Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            fun Fragment.descendants(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            val home = (walk.top as MainActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
                .filterIsInstance<HomeFragment>().first()
            val trends = ViewModelProvider(home)[HomeSearchTrendsViewModel::class.java]
            val shown = trends.state.value.let { it.trends[it.index].keyword }
            trends.handleIntent(HomeSearchTrendsViewModel.Intent.IncreaseIndex)
            shadowOf(Looper.getMainLooper()).idle()
            walk.step("touch:150,74")
            assertTrue(walk.texts().toString(), walk.top is MainActivity || walk.texts().first() == shown)
        }
    }

    /** The home footer's expand button shows the company's details (the footer drew none). */
    @Test
    fun theFootersExpandButtonShowsTheCompanysDetails() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        fun Fragment.descendants(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
        val home = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            .filterIsInstance<HomeFragment>().first()
        val company = ViewModelProvider(home)[HomeViewModel5::class.java].header
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (company.value != null) return@repeat
            Thread.sleep(50)
        }
        val footer = home.binding.layoutFooter

        footer.ivExpand.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.binding.executePendingBindings()
        val details = (footer.root as ViewGroup).getChildAt(1) as TextView
        assertEquals(View.VISIBLE, details.visibility)
        assertTrue(details.text.startsWith(company.value!!.businessName + "\n" + company.value!!.ceo))
        controller.stop().destroy()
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
