/*
 * Drives the category tab view model's intent handling with the main dispatcher replaced by an
 * unconfined test dispatcher, so the view model's coroutines run at once on the calling thread. A
 * selected-menu intent must come out of the events flow as a select-menu action for the same menu,
 * and an intent type the view model does not handle must make handleIntent throw.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel

import app.bridge.UiAction
import app.bridge.UiIntent
import app.category2.CategoryFetcher
import app.data.category.CategoryRepository
import app.menu.CategoryMenu
import java.lang.reflect.Proxy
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
class CategoryTabViewModelTest {

    /**
     * One dispatcher is given to setMain, to the view model and to runTest, so all three share one
     * scheduler.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        // Restores the real main dispatcher so later tests do not run on this one.
        Dispatchers.resetMain()
    }

    // The repository is never reached by intent handling.
    private fun viewModel(): CategoryTabViewModel {
        // Every call on this dynamic proxy throws UnsupportedOperationException, so any access to
        // the repository fails the test.
        val repository = Proxy.newProxyInstance(
            CategoryRepository::class.java.classLoader,
            arrayOf(CategoryRepository::class.java)
        ) { _, _, _ -> throw UnsupportedOperationException() } as CategoryRepository
        return CategoryTabViewModel(CategoryFetcher(repository), dispatcher)
    }

    @Test
    fun menuSelectedIntentReachesTheScreenAsSelectMenuActionForThatMenu() = runTest(dispatcher) {
        val viewModel = viewModel()
        val menu = CategoryMenu(1, "스킨케어")
        val received = mutableListOf<UiAction>()
        // With the unconfined dispatcher the collector is subscribed before handleIntent runs, so
        // the emitted action is not missed.
        val job = launch { viewModel.events.collect { received.add(it) } }

        viewModel.handleIntent(MenuSelectedIntent(menu))

        assertEquals(listOf<UiAction>(SelectMenuAction(menu)), received)
        // Cancelling stops the collect, which would otherwise keep runTest waiting if the flow
        // never completes.
        job.cancel()
    }

    @Test(expected = IllegalStateException::class)
    fun unknownIntentThrows() {
        viewModel().handleIntent(object : UiIntent {})
    }
}
