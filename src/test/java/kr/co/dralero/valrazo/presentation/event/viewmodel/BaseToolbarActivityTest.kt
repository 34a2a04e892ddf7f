/*
 * Tests category selection in the BaseToolbarActivity view model: categoryList holds a pending
 * category id, and LoadCategories matches it against the categories the repository proxy emits,
 * ids 3 and 7. A match selects that category's position and resets categoryList to -1; an id that
 * is not in the list emits SearchOpened and leaves index 0 selected. The proxy also answers
 * pageFreeTrials with an empty paging flow and a zero result, and every other call with null.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import android.content.ContextWrapper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.paging.PagingData
import app.category.model.EventCategoryEntity
import app.log.HistoryObserver
import app.log.StatsFetcher
import app.product2.PagingResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import repository.EventRepository

/** The free-trial list view model (class BaseToolbarActivity): choosing the category a deep link asked for. */
@OptIn(ExperimentalCoroutinesApi::class)
class BaseToolbarActivityTest {

    @Before
    fun setUp() {
        // Both the coroutine main dispatcher and the Arch task executor are replaced, so
        // everything the view model schedules has finished when handleIntent returns.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The loading flag is LiveData: run its main-thread posts in place (no Looper in plain JUnit).
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun tearDown() {
        // Restoring the default executor and main dispatcher keeps these replacements from
        // carrying into other test classes run in the same JVM.
        ArchTaskExecutor.getInstance().setDelegate(null)
        Dispatchers.resetMain()
    }

    private fun viewModel(): BaseToolbarActivity {
        val repository = Proxy.newProxyInstance(
            EventRepository::class.java.classLoader, arrayOf(EventRepository::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "flowWinnerList" -> flowOf(listOf(EventCategoryEntity(3, "a"), EventCategoryEntity(7, "b")))
                "pageFreeTrials" -> Pair(flowOf(PagingData.empty<Any>()), MutableStateFlow(PagingResult(0, null)))
                else -> null
            }
        } as EventRepository
        // The ResourceProvider wraps a ContextWrapper with no base context, which has nothing to
        // delegate resource lookups to.
        return BaseToolbarActivity(ResourceProvider(ContextWrapper(null)), HistoryObserver(repository), StatsFetcher(repository))
    }

    @Test
    fun pendingCategoryIsSelectedWhenCategoriesArrive() {
        val viewModel = viewModel()
        viewModel.categoryList = 7
        viewModel.handleIntent(BaseToolbarActivity.Intent.LoadCategories)
        // Id 7 is the second of the two emitted categories, so the selected index is 1, and the
        // pending id is cleared to -1 once used.
        assertEquals(1, viewModel.categories.value.selectedIndex)
        assertEquals(-1, viewModel.categoryList)
    }

    @Test
    fun unknownPendingCategoryOpensSearch() {
        val viewModel = viewModel()
        val effects = mutableListOf<BaseToolbarActivity.Effect>()
        // The collector is launched before the intent so the one-off SearchOpened effect is caught
        // as it is emitted; it is cancelled before the assertions.
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.effects.collect { effects.add(it) } }
        viewModel.categoryList = 42
        viewModel.handleIntent(BaseToolbarActivity.Intent.LoadCategories)
        job.cancel()
        assertTrue(effects.contains(BaseToolbarActivity.Effect.SearchOpened))
        assertEquals(0, viewModel.categories.value.selectedIndex)
    }
}
