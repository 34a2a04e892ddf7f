/*
 * Exercises isNearEnd, which takes the last visible position, the item count and a threshold. A
 * position counts as near the end only within the threshold of the last index, and NO_POSITION
 * never does, whether the list is empty or not.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EndlessScrollListenerTest {

    @Test
    fun nearEndOnlyWithinTheThresholdOfTheLastItem() {
        // 20 items (last index 19), threshold 3: index 16 is within reach, 15 is not.
        assertTrue(EndlessScrollListener.isNearEnd(16, 20, 3))
        assertFalse(EndlessScrollListener.isNearEnd(15, 20, 3))
    }

    @Test
    fun emptyListOrNoVisibleItemIsNeverNearEnd() {
        // NO_POSITION is -1, the value a layout manager reports when no item is visible.
        assertFalse(EndlessScrollListener.isNearEnd(RecyclerView.NO_POSITION, 0, 3))
        assertFalse(EndlessScrollListener.isNearEnd(RecyclerView.NO_POSITION, 5, 3))
    }
}
