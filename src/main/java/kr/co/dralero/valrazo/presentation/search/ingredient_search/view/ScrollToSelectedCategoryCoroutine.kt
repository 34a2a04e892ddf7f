/*
 * After a category is expanded, this waits for the expand animation and then scrolls the list to
 * that category's row. It flattens the categories, keeping only entries that have children, and
 * finds the deepest match for the expanded code. It then turns that entry's position into a list
 * item index.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.search.SearchResultCategory

// 펼쳐진 카테고리 위치로 목록을 스크롤하는 코루틴 블록
private class ScrollToSelectedCategoryCoroutine(
    private val categories: List<SearchResultCategory>,
    private val expandedCategoryDelegate: MutableState<SearchResultCategory?>,
    private val expandDuration: Long,
    private val scrollState: LazyListState,
    private val topPaddingPx: Float
) : suspend (CoroutineScope) -> Unit {

    // 카테고리 자신과, 하위 카테고리가 있는 자식들을 재귀적으로 펼친 목록
    private fun flattenVisibleCategories(category: SearchResultCategory): List<SearchResultCategory> {
        // Only children that have children of their own are recursed into, so leaves never appear
        // in the flattened list.
        val visibleChildren = category.child.filter { it.child.isNotEmpty() }
        return buildList {
            add(category)
            visibleChildren.forEach { child ->
                addAll(flattenVisibleCategories(child))
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // The block returns without scrolling when no category is expanded.
        val selectedCode = expandedCategoryDelegate.value?.code ?: return
        val flattenedList = categories.flatMap { flattenVisibleCategories(it) }

        // The target is the last entry whose code the selected code starts with. If nothing
        // matches, nothing scrolls.
        val targetIndex = flattenedList
            .lastOrNull { selectedCode.startsWith(it.code) }
            ?.let { flattenedList.indexOf(it) } ?: return

        // Each entry before the target counts one row, plus one more when all its children are
        // leaves. For example, with [A, B, target], A having a non-leaf child and B only leaf
        // children, the index is 1 + 2 = 3.
        var index = 0
        flattenedList.forEachIndexed { i, category ->
            if (i < targetIndex) {
                val isTargetLeafNode = category.child.all { it.child.isEmpty() }

                index += if (isTargetLeafNode) 1 else 0
                index += 1
            }
        }

        if (index > -1) {
            // The delay lets the expand animation finish before the list scrolls.
            delay(expandDuration)
            // topPaddingPx is truncated to whole pixels and used as the scroll offset.
            scrollState.animateScrollToItem(index, topPaddingPx.toInt())
        }
    }
}
