/*
 * Checks that the row events a CategoryListener inherits reach the three methods an implementation
 * overrides: expanding a category selects it, collapsing deselects it, and an offset update
 * scrolls to the given position.
 */
package kr.co.dralero.valrazo.presentation.award.view.compose.component

import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryListenerTest {
    /**
     * Records each override's call in order, so the test can compare the whole sequence at once.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : CategoryListener {
        override fun onScrollToItem(parentId: Long, position: Int) {
            calls += "scroll($position)"
        }

        override fun onDeselect(categoryId: Int) {
            calls += "deselect($categoryId)"
        }

        override fun onSelect(categoryId: Int) {
            calls += "select($categoryId)"
        }
    }

    @Test
    fun rowEventsReachTheSheet() {
        listener.expandCategory(7)
        listener.collapseCategory(7)
        // Only the position 3 is recorded; the offset itself leaves no trace in the expected
        // calls.
        listener.updateOffset(Offset(0f, 120f), 3)

        assertEquals(listOf("select(7)", "deselect(7)", "scroll(3)"), calls)
    }
}
