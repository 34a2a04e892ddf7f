/*
 * Checks that selectItem(7) on a category adapter holding ids 3 and 7 hands the injector exactly
 * one tab, for index 7, marked selected.
 */
package kr.co.dralero.valrazo.presentation.event.view

import app.category.model.EventEntity
import app.category.selection.EventCategoryTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventCategoryAdapterTest {

    @Test
    fun selectingACategoryIdSelectsOnlyThatTab() {
        val injected = mutableListOf<EventCategoryTab>()
        // The page listener does nothing, while the injector lambda records each tab it is given.
        val adapter = EventCategoryAdapter(
            listOf(EventEntity.EventCategoryEntity(3, "A"), EventEntity.EventCategoryEntity(7, "B")),
            EventPageChangeListener { },
            AdSurveyInjector { injected.add(it) }
        )

        adapter.selectItem(7)

        // Exactly one entry means id 3's tab is never passed to the injector.
        assertEquals(1, injected.size)
        assertEquals(7, injected[0].index)
        assertTrue(injected[0].select)
    }
}
