package kr.co.dralero.valrazo.presentation.home.view

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeRecommendationUiState
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel4
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import org.junit.After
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
 * The home's personalized recommendation section, added under the home tab's HomeFragment (it shares the parent's
 * view model) in the app's own graph: injected, and on resume it loads the "home-custom" inventory from the stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class HomeRecommendationSectionStartTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    @Test
    fun theSectionLoadsTheHomeCustomInventory() {
        val app = RuntimeEnvironment.getApplication()
        // A signed-in user: without one the main screen sends the user to the entrance screen.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        // Created, not shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).create().start()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            .filterIsInstance<HomeFragment>().first()

        val section = HomeRecommendationSectionFragment()
        home.childFragmentManager.beginTransaction().add(section, "recommendation").commitNow()
        controller.resume()
        val viewModel = ViewModelProvider(home)[HomeViewModel4::class.java]
        // The inventory arrives on an io thread and is handed to the main thread.
        var waited = 0
        while (viewModel.customStateFlow.value !is HomeRecommendationUiState.Success && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertTrue(section.view is ComposeView)
        val state = viewModel.customStateFlow.value as HomeRecommendationUiState.Success
        assertEquals("지금 인기 있는 제품", state.title)
        assertTrue(state.recommendations.isNotEmpty())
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
