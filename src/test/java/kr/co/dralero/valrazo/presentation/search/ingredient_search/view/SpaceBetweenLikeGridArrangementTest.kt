/*
 * Checks the grid arrangement's per-line item count and its item positions in both layout
 * directions.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class SpaceBetweenLikeGridArrangementTest {

    /**
     * With a density of 1 a dp equals a pixel, so the dp sizes below and the pixel offsets
     * asserted compare directly.
     */
    private val density = Density(1f)

    @Test
    fun maxItemsPerLineCountsTheStepsThatFit() {
        // 100 - 20 = 80, then 50, 20, -10: four slots.
        val arrangement = SpaceBetweenLikeGridArrangement(100.dp, 20.dp, 60.dp, 10.dp)

        assertEquals(4, arrangement.maxItemsPerLine)
    }

    @Test
    fun freeSpaceIsSharedBetweenItemsAndMirroredForRtl() {
        val arrangement = SpaceBetweenLikeGridArrangement(300.dp, 20.dp, 60.dp, 10.dp)
        val ltr = IntArray(3)
        val rtl = IntArray(3)

        // arrange is an extension on Density declared inside the arrangement, so it is only
        // reachable within the arrangement's scope.
        with(arrangement) {
            density.arrange(300, intArrayOf(80, 80, 80), LayoutDirection.Ltr, ltr)
            density.arrange(300, intArrayOf(80, 80, 80), LayoutDirection.Rtl, rtl)
        }

        // Three 80px items leave 300 - 240 = 60px, split into two 30px gaps: 0, 80 + 30 = 110, 110
        // + 80 + 30 = 220; right-to-left gives 300 - 80 - offset.
        assertArrayEquals(intArrayOf(0, 110, 220), ltr)
        assertArrayEquals(intArrayOf(220, 110, 0), rtl)
    }
}
