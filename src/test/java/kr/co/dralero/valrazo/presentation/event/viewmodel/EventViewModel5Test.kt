/*
 * Tests EventViewModel5's per-ad bookkeeping and its category loading. The shared instance is
 * built over a proxy that answers null to every call. The loading test builds its own instance
 * over a proxy that answers observeCategories with a Single. The tracking tests register events
 * first and then query one-shot flags keyed by ad id.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.category.model.EventEntity
import app.category.selection.EventItem
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import repository.EventRepository

class EventViewModel5Test {

    /**
     * JUnit makes a new test-class instance for each test method, so every test starts with a
     * fresh view model and no registered states.
     */
    private val viewModel = EventViewModel5(
        Proxy.newProxyInstance(EventRepository::class.java.classLoader, arrayOf(EventRepository::class.java)) { _, _, _ -> null }
            as EventRepository
    )

    /**
     * adInfo is built only when adId is non-null, always with 1 as its second value.
     */
    private fun event(id: Int, adId: Int?) = EventItem(
        eventId = id,
        imageUrl = "",
        status = EventEntity.EventStatus.OPEN,
        type = EventEntity.EventType.NORMAL,
        categoryName = "",
        startDateTime = "",
        endDateTime = "",
        adInfo = adId?.let { EventEntity.AdInfoEntity(it, 1) },
    )

    @Test
    fun adEventOpensContentOnlyOnceUntilRegisteredAgain() {
        viewModel.registerEventStates(listOf(event(1, adId = 30), event(2, adId = null)))
        // The first query for ad 30 returns true and the second returns false, so the flag is
        // consumed on first use.
        assertTrue(viewModel.alreadyMoveEventContentsActivity(30))
        assertFalse(viewModel.alreadyMoveEventContentsActivity(30))
        // events without an ad are not tracked
        assertFalse(viewModel.alreadyMoveEventContentsActivity(2))
        // Registering the same ad again resets its flag, so the next query returns true once more.
        viewModel.registerEventStates(listOf(event(1, adId = 30)))
        assertTrue(viewModel.alreadyMoveEventContentsActivity(30))
    }

    @Test
    fun viewableLogIsTrackedApartFromTheContentMove() {
        viewModel.registerEventStates(listOf(event(1, adId = 30)))
        assertTrue(viewModel.alreadyMoveEventContentsActivity(30))
        // The log flag is separate from the content-move flag: it still returns true after the
        // move flag was used, and false on its second query.
        assertTrue(viewModel.alreadyEventLogSend(30))
        assertFalse(viewModel.alreadyEventLogSend(30))
        // 36 characters is the length of a hyphenated UUID string in the 8-4-4-4-12 form.
        assertEquals(36, viewModel.getEventUuid(30).length)
    }

    @Test
    fun eventListLoadsTheCategoriesForTheTabs() {
        val categories = listOf(EventEntity.EventCategoryEntity(1, "all"), EventEntity.EventCategoryEntity(7, "beauty"))
        val loading = EventViewModel5(
            Proxy.newProxyInstance(EventRepository::class.java.classLoader, arrayOf(EventRepository::class.java)) { _, method, _ ->
                if (method.name == "observeCategories") Single.just(categories) else null
            } as EventRepository
        )
        // Both the initial and the regular Android main-thread schedulers become trampoline, so
        // work scheduled on the main thread runs in place.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // LiveData posts run inline and every thread counts as main, so the loaded value can be
        // read right after loadEventList returns.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // The finally block clears the executor delegate and the Rx hooks even when the assertion
        // fails, so later tests get the real schedulers back.
        try {
            loading.loadEventList()
            assertEquals(categories, loading.eventList.value)
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
            RxAndroidPlugins.reset()
        }
    }
}
