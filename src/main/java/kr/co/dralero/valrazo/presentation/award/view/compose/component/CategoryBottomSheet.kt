/*
 * Shows a category's child categories in a scrollable bottom sheet and tracks which of them are
 * expanded, starting from the path to the selected category. Row callbacks change that expansion
 * state or scroll the list, and the list scrolls to the selected row once on first display.
 */
package kr.co.dralero.valrazo.presentation.award.view.compose.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import ui.bottomsheet.BottomSheetCategory

@Composable
fun CategoryBottomSheet(
    category: BottomSheetCategory,
    selectedCategoryId: Int,
    onClick: (BottomSheetCategory) -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberLazyListState()
    // remember has no key, so this is filled from selectedCategoryId only on first composition;
    // later changes to that argument do not reset it.
    var expandList by remember { mutableStateOf(category.findPathId(selectedCategoryId)) }
    val listener = object : CategoryListener {
        override fun onScrollToItem(parentId: Long, position: Int) {
            // The callback is not a coroutine, so the scroll is launched in the composition's
            // scope.
            scope.launch {
                scrollToCategory(scrollState, position)
            }
        }

        override fun onDeselect(categoryId: Int) {
            // Builds a new set and reassigns it so the state sees a new value and recomposes;
            // editing the old set in place would not.
            expandList = expandList.toMutableSet().apply {
                removeIf { category -> category.id == categoryId }
            }
        }

        override fun onSelect(categoryId: Int) {
            // Replaces the whole expansion with the new category's path instead of adding to it.
            expandList = category.findPathId(categoryId)
        }
    }
    // Recomputed on every recomposition, but the effect below only reads the value from the first
    // one.
    val currentPosition = category.indexAt(selectedCategoryId)

    BottomSheetContainer {
        LazyColumn(state = scrollState) {
            // Null children give an empty list, leaving only the spacer.
            itemsIndexed(category.children.orEmpty()) { position, secondCategory ->
                CategorySelector(
                    position = position,
                    category = secondCategory,
                    selectedCategoryId = selectedCategoryId,
                    isExpand = { expandList.contains(it) },
                    listener = listener,
                    onClick = { onClick(it) }
                )
            }

            // The trailing spacer lets the last row scroll clear of the navigation bar.
            item { Spacer(modifier = Modifier.navigationBarsPadding()) }
        }
    }

    // Runs once: scrolls to the selected category when the sheet is first shown.
    LaunchedEffect(Unit) {
        launch {
            scrollToCategory(scrollState, currentPosition)
        }
    }
}
