/*
 * Returns a lambda that reads the list's first visible item index each time it is called.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListState

internal fun FirstVisibleIndexProvider(
    scrollState: LazyListState
): () -> Int {
    return { scrollState.firstVisibleItemIndex }
}
