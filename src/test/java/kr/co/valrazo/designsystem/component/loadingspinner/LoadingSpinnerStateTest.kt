/*
 * Shows the spinner state through the test scope and runs the scheduler until idle, so any work
 * show launched finishes. It then checks the spinner is visible, and that hide makes it invisible
 * at once, without advancing time.
 */
package kr.co.valrazo.designsystem.component.loadingspinner

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class LoadingSpinnerStateTest {
    @Test fun showThroughScopeThenHide() = runTest {
        val state = LoadingSpinnerState()
        state.show(this)
        testScheduler.advanceUntilIdle()
        assertTrue(state.isVisible())
        state.hide()
        assertFalse(state.isVisible())
    }
}
