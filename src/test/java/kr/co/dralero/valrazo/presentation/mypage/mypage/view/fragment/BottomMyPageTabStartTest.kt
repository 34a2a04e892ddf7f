package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.res.DrawableRes
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.KEY_RESERVED_MAIN_TAB_POSITION
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ModifyUserInformationActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ScrapActivity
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
import start.Walk

/**
 * The My page tab, opened by the main screen's reserved MY tab in the app's own graph: the tab
 * fragment is injected (no held key left) and its edit-my-info and scrap entries open those screens.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BottomMyPageTabStartTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theReservedMyTabShowsTheInjectedMyPageFragment() {
        val app = RuntimeEnvironment.getApplication()
        // A signed-in user: without one the main screen sends the user to the entrance screen.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, MainActivity::class.java)
            .putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.MY.position)

        // Created, not shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        // Not shown, so no fragment is "visible": the MY tab is the one added and not hidden.
        val tab = activity.supportFragmentManager.fragments.single { !it.isHidden } as BottomMyPageFragment
        assertTrue(tab.isAdded && tab.view != null)
        assertEquals(
            ModifyUserInformationActivity::class.java.name,
            tab.createModifyUserInformationActivity.createIntent(activity).component?.className
        )
        assertEquals(
            ScrapActivity::class.java.name,
            tab.createScrapIntent.createIntent(activity).component?.className
        )
        controller.stop().destroy()
    }

    /** F19.1 stats: the tab's scrap and subscribed-editor counts are the signed-in user's own. */
    @Test
    fun theMyTabCountsTheUsersScrapsAndEditors() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        server.store.insert("editor_subscription", mapOf("user_id" to 1, "editor_id" to 1))
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.MY.position)).create().start().resume()
        val tab = controller.get().supportFragmentManager.fragments.single { !it.isHidden } as BottomMyPageFragment
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (tab.myPageViewModel.uiState.value.let { !it.isLoading && it.nickName.isNotEmpty() }) return@repeat
            Thread.sleep(50)
        }

        val stats = tab.myPageViewModel.uiState.value.userStats
        assertEquals(server.store.all("scrap").count { it.int("user_id") == 1 }, stats.scrapBeautyonReviewCount)
        assertEquals(1, stats.subscribingEditorCount)
        controller.pause().stop().destroy()
    }

    /** F19.1 as user 1 sees the tab: the profile names the skin type and age group in words, and the request history row its own label. */
    @Test
    fun theMyTabShowsTheProfileInWordsAndTheRequestHistoryRow() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.step("tap:마이")
            assertTrue(walk.texts().toString(), walk.waitFor { "건성" in it && "20대" in it })
            repeat(6) { if ("요청한 제품" !in walk.texts()) walk.step("scroll") }
            assertTrue(walk.texts().toString(), walk.waitFor { "요청한 제품" in it && "제품 등록 요청" in it })
        }
    }

    @Test
    fun theMyPageArtIsDrawableByCompose() {
        // The tab's Compose cards paint these with painterResource, which takes vectors or bitmaps only
        // (a shape drawable threw IllegalArgumentException when the shown tab drew its review-write card).
        val res = RuntimeEnvironment.getApplication().resources
        for (id in listOf(DrawableRes.icon_review_write_a_3d, DrawableRes.img_my_usage_item, DrawableRes.icon_graph_c_3d)) {
            assertTrue(ImageVector.vectorResource(null, res, id).defaultWidth.value > 0f)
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
