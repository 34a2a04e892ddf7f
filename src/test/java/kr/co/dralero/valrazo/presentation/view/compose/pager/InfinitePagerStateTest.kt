/*
 * One item gives a page count of one. Several items give a count that is a whole multiple of the
 * item count and equals lastPage, and the count follows a newly assigned count lambda.
 */
package kr.co.dralero.valrazo.presentation.view.compose.pager

import org.junit.Assert.assertEquals
import org.junit.Test

class InfinitePagerStateTest {

    @Test
    fun singleItemIsNotRepeated() {
        val state = InfinitePagerState(pageCount = { 1 })
        assertEquals(1, state.pageCount)
    }

    @Test
    fun severalItemsSpanManyCyclesAndFollowTheLatestCount() {
        val state = InfinitePagerState(pageCount = { 3 })
        assertEquals(state.lastPage, state.pageCount)
        assertEquals(0, state.pageCount % 3)
        // Swapping the lambda from 3 to 4 must change both realPageCount and the page count.
        state.pageCountState.value = { 4 }
        assertEquals(4, state.realPageCount())
        assertEquals(0, state.pageCount % 4)
    }
}
