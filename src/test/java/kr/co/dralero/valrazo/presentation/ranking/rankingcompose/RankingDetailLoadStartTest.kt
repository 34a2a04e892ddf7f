package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Job F4.2: the shown ranking detail loads the theme its intent names (RankingDetailRoute's effect on the selected
 * theme calls loadRanking) and lists that theme's ranked products.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RankingDetailLoadStartTest {

    /**
     * Compose's UI dispatchers live once a JVM and keep the Choreographer of the test that made them; a test that
     * ended with a dispatch pending leaves them waiting on a queue Robolectric threw away, and no effect or
     * recomposition runs again (robolectric#9043). Point them at this test's Choreographer and let them post anew.
     */
    @Before
    fun wakeComposeDispatchers() {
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
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
    }

    @Test
    fun theShownDetailListsItsThemesProducts() {
        val app = RuntimeEnvironment.getApplication()
        val intent = RankingDetailActivity.RankingDetailIntentFactory().createIntent(app, 2, null)
        val controller = Robolectric.buildActivity(RankingDetailActivity::class.java, intent).create()
        val viewModel = controller.get().viewModel
        // Every result the screen is given (a second load of the same theme raced the first one's page).
        val results = mutableListOf<UiState>()
        viewModel.uiState.observeForever { if (it != UiState.LoadingState) results += it }
        controller.start().resume().visible()
        // Shortcuts, then the theme, then its products: three answers on io threads (seconds on a loaded machine).
        repeat(300) { if (viewModel.uiState.value !is UiState.ContentState) idle(1) }
        start.awaitHttpCalls()
        idle(5)

        assertEquals(listOf(UiState.ContentState.List::class), results.map { it::class })
        val state = viewModel.uiState.value as UiState.ContentState.List
        assertEquals("스킨케어 랭킹", viewModel.selectedCategoryLiveData.value?.name)
        // The theme is the one asked (rankings/info by the ranking id), not the root of all themes.
        assertEquals("스킨케어 랭킹", viewModel.theme.value?.name)
        // The stand-in's skin-care ranking (ranking 2), not the overall one.
        assertEquals(
            listOf("아쿠아 수분 크림", "레티놀 나이트 크림", "리프팅 아이크림"),
            state.entity.products.take(3).map { it.product.name },
        )
        controller.pause().stop().destroy()
    }

    /** The brand ranking opens as one (its theme's type BRAND) and lists brands, each with products of its own. */
    @Test
    fun theBrandRankingListsBrandsWithTheirProducts() {
        val app = RuntimeEnvironment.getApplication()
        val brandRanking = server.store.all("ranking").first { it["type"] == "brand" }.int("id")
        val intent = RankingDetailActivity.RankingDetailIntentFactory().createIntent(app, brandRanking, null)
        val controller = Robolectric.buildActivity(RankingDetailActivity::class.java, intent).create().start().resume().visible()
        val viewModel = controller.get().viewModel
        // The brands, then three products of each brand: answers on io threads.
        repeat(300) { if (viewModel.uiState.value !is UiState.ContentState && viewModel.uiState.value !is UiState.Error) idle(1) }

        val brands = (viewModel.uiState.value as UiState.ContentState.Brand).entity.brands
        assertEquals((1..server.store.all("brand").size.coerceAtMost(20)).toList(), brands.map { it.rank })
        brands.forEach { brand ->
            val own = server.store.all("product").filter { it.int("brand_id") == brand.brand.id }.map { it.int("id") }
            assertEquals(own.size.coerceAtMost(3), brand.productDetails.size)
            assertTrue(brand.productDetails.all { it.product.id in own })
        }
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
