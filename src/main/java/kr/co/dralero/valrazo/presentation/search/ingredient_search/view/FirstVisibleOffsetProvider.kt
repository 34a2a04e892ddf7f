/*
 * Returns a lambda that reads the first visible item's scroll offset each time it is called.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListState

internal fun FirstVisibleOffsetProvider(
    scrollState: LazyListState
): () -> Int {
    return { scrollState.firstVisibleItemScrollOffset }
}
