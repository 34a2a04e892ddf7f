/*
 * Checks that SyroRexEventViewModel turns bridge actions into screen events. With an
 * UnconfinedTestDispatcher installed as Dispatchers.Main, a Dismiss action yields exactly one
 * WebEvent.Done.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.viewmodel

import app.bridge.BridgeAction
import app.bridge.WebEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class SyroRexEventViewModelTest {
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Lazy, so the view model is built inside the test, after setUp has replaced Dispatchers.Main.
     */
    private val viewModel by lazy { SyroRexEventViewModel() }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun dismissFromThePageIsReportedAsDone() = runTest(dispatcher) {
        val events = mutableListOf<WebEvent>()
        // Being unconfined, the collector subscribes at once, before the actions below;
        // backgroundScope cancels it when runTest ends.
        backgroundScope.launch { viewModel.eventFlow.collect { events += it } }

        viewModel.handleIntent(BridgeAction.Dismiss)
        viewModel.handleIntent(BridgeAction.Refresh)

        // Refresh has no branch of its own and sends nothing to the screen.
        assertEquals(listOf<WebEvent>(WebEvent.Done), events)
    }
}
