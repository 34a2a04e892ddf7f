/*
 * Nested scroll connection that, after each post-scroll pass in which no offset was consumed on
 * either axis, stops the given list's scrolling.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NestedScrollFlingListener(
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Stops the list's ongoing scroll once a nested scroll consumes nothing.
        if (consumed.x == 0f && consumed.y == 0f) {
            // stopScroll suspends, so it runs in a launched coroutine; onPostScroll itself returns
            // without waiting for it.
            scope.launch {
                scrollState.stopScroll()
            }
        }
        // The default result is a zero offset, so this connection consumes nothing.
        return super.onPostScroll(consumed, available, source)
    }
}
