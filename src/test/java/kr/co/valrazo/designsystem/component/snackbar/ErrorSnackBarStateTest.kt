/*
 * Tests ErrorSnackBarState's timed hiding on runTest's virtual clock, and where
 * SnackBarPositionProvider places the bar vertically in the window.
 */
package kr.co.valrazo.designsystem.component.snackbar

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ErrorSnackBarStateTest {
    @Test fun hidesItselfAfterDuration() = runTest {
        val state = ErrorSnackBarState(4000L)
        state.show(this)
        // At 3999 ms, still short of the 4000 ms duration, the bar still shows; 2 ms more reaches
        // 4001, past it.
        testScheduler.advanceTimeBy(3999L)
        assertTrue(state.isShowing)
        testScheduler.advanceTimeBy(2L)
        assertFalse(state.isShowing)
    }

    @Test fun showAgainRestartsTheTime() = runTest {
        val state = ErrorSnackBarState(1000L)
        state.show(this)
        testScheduler.advanceTimeBy(800L)
        // Showing again at 800 ms means that at 1600 ms, past the first show's 1000 ms, the bar
        // still shows, so the timer restarted.
        state.show(this)
        testScheduler.advanceTimeBy(800L)
        assertTrue(state.isShowing)
        state.dismiss()
        assertFalse(state.isShowing)
    }

    @Test fun barSitsAboveBottomMarginButBelowStatusBar() {
        val provider = SnackBarPositionProvider(statusBarHeight = 50, bottomMarginPx = 60)
        val window = IntSize(1000, 2000)
        assertEquals(
            IntOffset(0, 1840),
            provider.calculatePosition(IntRect(0, 0, 0, 0), window, LayoutDirection.Ltr, IntSize(1000, 100)),
        )
        assertEquals(
            IntOffset(0, 50),
            provider.calculatePosition(IntRect(0, 0, 0, 0), window, LayoutDirection.Ltr, IntSize(1000, 1990)),
        )
    }
}
