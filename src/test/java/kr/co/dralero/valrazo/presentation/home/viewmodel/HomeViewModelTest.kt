/*
 * Checks HomeViewModel's intent handling: an OffsetChange sets the offset and the scroll range
 * together in a single state value, and an intent of any other UiIntent type throws
 * IllegalStateException.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import app.bridge.UiIntent
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeViewModelTest {

    @Test
    fun offsetChangeUpdatesOffsetAndRangeTogether() {
        val viewModel = HomeViewModel()
        viewModel.handleIntent(HomeViewModel.Intent.OffsetChange(offset = -40, totalScrollRange = 200))
        assertEquals(HomeViewModel.AppBarLayoutViewState(offset = -40, totalScrollRange = 200), viewModel.state.value)
    }

    @Test(expected = IllegalStateException::class)
    fun foreignIntentThrows() {
        HomeViewModel().handleIntent(object : UiIntent {})
    }
}
