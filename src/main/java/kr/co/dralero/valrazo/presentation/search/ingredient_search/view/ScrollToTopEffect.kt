/*
 * Suspends while the given list animates back to its first item, at index zero.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ScrollToTopEffect(
    scrollState: LazyListState
) {
    scrollState.animateScrollToItem(0)
}
