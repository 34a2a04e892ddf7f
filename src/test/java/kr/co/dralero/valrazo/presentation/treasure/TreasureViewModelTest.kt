/*
 * Drives TreasureViewModel through its intents with hand-made BenefitRepository stubs and checks
 * its ui state and one-shot effects. Each stub delegates to a repository that throws on every call
 * and overrides only the methods a test expects, so any unexpected repository call fails the test.
 * Work the view model starts runs when the main looper is idled. An effect is caught by a
 * collector that is already waiting before the intent that emits it is dispatched.
 */
package kr.co.dralero.valrazo.presentation.treasure

import android.os.Looper
import app.benefit.GetBenefitByTypeAndCategoryUseCase
import app.benefit.GetBenefitByTypeUseCase
import app.benefit.GetBenefitListUseCase
import app.benefitrepository.BenefitRepository
import app.type.FixedType
import app.type.PageType
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TreasureViewModelTest {

    /**
     * A dynamic proxy whose every method throws UnsupportedOperationException. Stubs delegate to
     * it with Kotlin's by and override just what they need.
     */
    private val unused = Proxy.newProxyInstance(BenefitRepository::class.java.classLoader, arrayOf(BenefitRepository::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as BenefitRepository

    /**
     * All three benefit use cases share the one repository, so a single stub answers every call
     * the view model makes.
     */
    private fun viewModel(repository: BenefitRepository) =
        TreasureViewModel(GetBenefitByTypeUseCase(repository), GetBenefitByTypeAndCategoryUseCase(repository), GetBenefitListUseCase(repository))

    @Test
    fun bannerShowsOnlyWhenTheScreenHasAReward() {
        // The stub below captures this variable, so changing it between dispatches changes what
        // isScreenVisible returns.
        var visible = true
        val viewModel = viewModel(object : BenefitRepository by unused {
            override suspend fun isScreenVisible(screenType: PageType) = visible
        })

        viewModel.dispatchIntent(TreasureViewModel.TreasureIntent.FetchTreasureRewardBanner(PageType.MyPage))
        shadowOf(Looper.getMainLooper()).idle()
        // A visible screen moves the state to Completed once the main looper has run the fetch.
        assertEquals(TreasureUiState.Completed, viewModel.uiState.value)

        visible = false
        viewModel.dispatchIntent(TreasureViewModel.TreasureIntent.FetchTreasureRewardBanner(PageType.MyPage))
        shadowOf(Looper.getMainLooper()).idle()
        // Once the screen is no longer visible, the same intent puts the state back to Initial.
        assertEquals(TreasureUiState.Initial, viewModel.uiState.value)
    }

    @Test
    fun bannerClickGrantsThePointsAndHidesTheBanner() {
        val viewModel = viewModel(object : BenefitRepository by unused {
            override suspend fun isScreenVisible(screenType: PageType) = true
            override suspend fun fetchPointInfo(screenType: PageType, pointType: FixedType) = 30
            override suspend fun hasUnmetCondition() = false
        })
        viewModel.dispatchIntent(TreasureViewModel.TreasureIntent.FetchTreasureRewardBanner(PageType.MyPage))
        shadowOf(Looper.getMainLooper()).idle()

        // With Unconfined and UNDISPATCHED, collection starts at once on this thread. The
        // collector is therefore already waiting when ClickFixedBanner emits, and first() takes
        // that effect.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val effect = scope.async(start = CoroutineStart.UNDISPATCHED) { viewModel.effect.first() }
        viewModel.dispatchIntent(TreasureViewModel.TreasureIntent.ClickFixedBanner(PageType.MyPage))
        shadowOf(Looper.getMainLooper()).idle()

        // The effect carries the 30 points that fetchPointInfo returned. After the click the
        // banner is hidden, which leaves the state Initial.
        assertEquals(TreasureViewModel.TreasureEffect.ShowPointReceivedDialog(30, false), effect.getCompleted())
        assertEquals(TreasureUiState.Initial, viewModel.uiState.value)
        // Cancels the collecting scope so its coroutine does not outlive the test.
        scope.cancel()
    }

    @Test
    fun theProductScreenGrantsItsPointsOnlyWhenItHasATreasure() {
        // Enables the product-detail reward through a remote-config default. The defaults are
        // replaced at the end of the test.
        RemoteConfigManager.getRemoteConfig().setDefaultsAsync(mapOf("enable_treasure_reward_product_detail" to true))
        var visible = false
        // Counts fetchPointInfo calls. Each call returns 10 points.
        var granted = 0
        val viewModel = viewModel(object : BenefitRepository by unused {
            override suspend fun isScreenVisible(screenType: PageType) = visible
            override suspend fun fetchPointInfo(screenType: PageType, pointType: FixedType) = 10.also { granted++ }
        })
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val effect = scope.async(start = CoroutineStart.UNDISPATCHED) { viewModel.effect.first() }
        viewModel.dispatchIntent(TreasureViewModel.TreasureIntent.FetchTreasureRewardBanner(PageType.ProductDetail))
        shadowOf(Looper.getMainLooper()).idle()
        // With the screen not visible, no points are fetched and no effect is emitted yet.
        assertEquals(0, granted)
        assertEquals(false, effect.isCompleted)

        visible = true
        viewModel.dispatchIntent(TreasureViewModel.TreasureIntent.FetchTreasureRewardBanner(PageType.ProductDetail))
        shadowOf(Looper.getMainLooper()).idle()
        // No condition check on this path: the popup's flag is always true.
        assertEquals(TreasureViewModel.TreasureEffect.ShowPointReceivedDialog(10, true), effect.getCompleted())
        // Points were fetched exactly once, for the dispatch made while the screen was visible.
        assertEquals(1, granted)
        scope.cancel()
        // Replaces the defaults with an empty map so the flag set above does not reach later
        // tests.
        RemoteConfigManager.getRemoteConfig().setDefaultsAsync(emptyMap())
    }
}
