/*
 * Drives GoodsIdsViewModel through its handleIntent entry point alone. An InitGoodsIds intent puts
 * the state into loading with the first goods id, and a BridgeAction.Dismiss ends the loading. The
 * main looper is idled last to flush the posted work.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import android.os.Looper
import app.bridge.BridgeAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoodsIdsViewModelTest {

    @Test
    fun goodsIdsKeepLoadingUntilTheBridgeDismisses() {
        val viewModel = GoodsIdsViewModel()
        // With [12, 7], the expected 12 shows that the first entry is taken, not the smallest.
        viewModel.handleIntent(GoodsIdsViewModel.Intent.InitGoodsIds(listOf(12, 7)))
        assertTrue(viewModel.uiState.isLoading)
        assertEquals(12, viewModel.uiState.firstGoodsId)

        viewModel.handleIntent(BridgeAction.Dismiss)
        assertFalse(viewModel.uiState.isLoading)
        // The state writes post Compose's one-per-JVM snapshot dispatch: it must run before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
