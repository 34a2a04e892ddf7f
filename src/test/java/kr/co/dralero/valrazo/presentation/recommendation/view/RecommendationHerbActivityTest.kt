package kr.co.dralero.valrazo.presentation.recommendation.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationViewModel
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

/**
 * The recommendation list opened by its intent factory, in the app's own graph: the screen asks the
 * backend stand-in for the first page of the inventory the intent names.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RecommendationHerbActivityTest {

    @Test
    fun theIntentsInventoryLoadsItsFirstPage() {
        val intent = RecommendationHerbActivity.IntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "recommend-herb", null, null, "goods")
        // Created, not started: the first page is asked for in onCreate. Not shown either: a shown
        // screen's composition keeps running after the test and keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(RecommendationHerbActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[RecommendationViewModel::class.java]

        // The page is fetched off the main thread: idle until it arrives.
        var waited = 0
        while (viewModel.uiState.value.products.isEmpty() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }

        val state = viewModel.uiState.value
        // The stand-in pages by 10 and says there is more; its inventory is a list, not a grid.
        assertEquals(10, state.products.size)
        assertTrue(state.hasMore)
        assertFalse(state.isListVisible)
        assertEquals("지금 인기 있는 제품", state.title)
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
