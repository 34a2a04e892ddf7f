package kr.co.dralero.valrazo.presentation.category.category_tab.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.category.category_explore.view.CategoryExploreActivity
import kr.co.dralero.valrazo.presentation.event.view.EventContentActivity
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.KEY_RESERVED_MAIN_TAB_POSITION
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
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
import java.time.Duration

/**
 * The category tab (jobs.md F13.1), opened by the main screen's reserved CATEGORY tab in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BottomCategoryTabStartTest {

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theReservedTabShowsItsInjectedFragment() {
        val app = RuntimeEnvironment.getApplication()
        // A signed-in user: without one the main screen sends the user to the entrance screen.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.CATEGORY.position)

        // Created, not shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(controller.get().isFinishing)
        val tab = controller.get().supportFragmentManager.fragments.single { !it.isHidden } as BottomCategoryFragment
        assertTrue(tab.isAdded && tab.view != null)
        controller.stop().destroy()
    }

    @Test
    fun theTabShowsItsMenus() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.CATEGORY.position)
        // Shown: the tab's Compose content asks for the menus when it enters composition.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().visible()
        val tab = controller.get().supportFragmentManager.fragments.single { !it.isHidden } as BottomCategoryFragment
        // The menus arrive on an io thread (a loaded machine may take seconds): wait up to about 15 s.
        var waited = 0
        while (tab.categoryTabViewModel.state.value.loading && waited++ < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Robolectric never draws the window, and Compose measures new content below a fixed-size node in its
        // draw pass (a device draws each frame): a layout pass of the Compose views does the same.
        // The stand-in's first top category, the first menu of the left list (a loaded JVM may take a few passes).
        val roots = composeViews(controller.get().window.decorView)
        var shown = emptyList<String>()
        waited = 0
        while ("스킨케어" !in shown && waited++ < 150) {
            roots.forEach { it.view.requestLayout() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = roots.flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        }
        assertTrue("${tab.categoryTabViewModel.state.value.menus.size} menus, shown $shown", "스킨케어" in shown)
        controller.pause().stop().destroy()
    }

    /** F13.1's action: a tapped sub-menu opens category explore on the category of its landing link. */
    @Test
    fun aTappedSubMenuOpensItsCategory() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.CATEGORY.position)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().visible()
        val roots = composeViews(controller.get().window.decorView)
        // The stand-in's first top category's first sub-menu (category 2), once laid out.
        var item: SemanticsNode? = null
        var waited = 0
        while (item == null && waited++ < 150) {
            roots.forEach { it.view.requestLayout() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            item = roots.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, "스킨/토너") }
        }
        var clickable = item
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        checkNotNull(clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action).invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val next = checkNotNull(shadowOf(app).nextStartedActivity)
        assertEquals(CategoryExploreActivity::class.java.name, next.component?.className)
        assertEquals(2, next.getIntExtra(CategoryExploreActivity.EXTRA_CATEGORY_ID, 0))
        controller.pause().stop().destroy()
    }

    /** F13.1's banner ad: the tab's banner (the ad of the category tab's placement) opens the screen of its landing link. */
    @Test
    fun theBannerAdOpensItsLandingScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.CATEGORY.position)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().visible()
        val roots = composeViews(controller.get().window.decorView)
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        // The banner: a clickable image without text, four times as wide as high (aspect ratio 3.99).
        var banner: SemanticsNode? = null
        var waited = 0
        while (banner == null && waited++ < 150) {
            roots.forEach { it.view.requestLayout() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            banner = roots.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() && it.size.width > 3 * it.size.height
            }
        }
        checkNotNull(banner?.config?.getOrNull(SemanticsActions.OnClick)?.action).invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val next = checkNotNull(shadowOf(app).nextStartedActivity)
        assertEquals(EventContentActivity::class.java.name, next.component?.className)
        val tab = controller.get().supportFragmentManager.fragments.single { !it.isHidden }
        val ad = checkNotNull(ViewModelProvider(tab)[EventBannerAdViewModel::class.java].bannerAd.value)
        assertEquals(Uri.parse(ad.landingLink).getQueryParameter("id")?.toInt(), next.getIntExtra("valrazoEventId", -1))
        controller.pause().stop().destroy()
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    private fun composeViews(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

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
