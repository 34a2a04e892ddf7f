package kr.co.valrazo.designsystem.extentions

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls (animated) so that the item at [index] sits in the middle of the viewport. An item not
 * laid out yet is brought into view first, so its size is known.
 */
suspend fun LazyListState.animateScrollToCenterItem(index: Int) {
    if (layoutInfo.visibleItemsInfo.none { it.index == index }) {
        animateScrollToItem(index)
    }
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return
    val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
    val itemCenter = item.offset + item.size / 2
    animateScrollBy((itemCenter - viewportCenter).toFloat())
}
