package kr.co.dralero.valrazo.presentation.award.view.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.bottomsheet.BottomSheetCategory

/** How a category title in the sheet stands: a leaf (None), or a branch that is open or closed. */
enum class ExpandState {
    None,
    Expanded,
    Collapsed,
}

/**
 * What the category rows report to the sheet. A row that opens asks the sheet to scroll to it;
 * opening a branch selects the path to it, closing one drops it from the open set.
 */
interface CategoryListener {
    fun onScrollToItem(parentId: Long, position: Int)

    fun onDeselect(categoryId: Int)

    fun onSelect(categoryId: Int)

    /** A row at [position] grew (a branch opened under it); the sheet scrolls it into view. */
    fun updateOffset(offset: Offset, position: Int) = onScrollToItem(0L, position)

    fun collapseCategory(categoryId: Int) = onDeselect(categoryId)

    fun expandCategory(categoryId: Int) = onSelect(categoryId)
}

/** Scrolls the sheet's list so the row at [position] comes to the top. */
suspend fun scrollToCategory(state: LazyListState, position: Int) {
    if (position >= 0) state.animateScrollToItem(position)
}

/** The white sheet body with rounded top corners that holds the category list. */
@Composable
fun BottomSheetContainer(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(start = 20.dp, top = 24.dp, end = 20.dp),
        content = content,
    )
}

/** One top-level category of the sheet with its open branches (see [ExpandCategory]). */
@Composable
fun CategorySelector(
    position: Int,
    category: BottomSheetCategory,
    selectedCategoryId: Int,
    isExpand: (BottomSheetCategory) -> Boolean,
    listener: CategoryListener,
    onClick: (BottomSheetCategory) -> Unit,
) {
    ExpandCategory(
        currentIndex = position,
        category = category,
        selectedId = selectedCategoryId,
        stateListener = listener,
        isExpandable = isExpand,
        onCategoryClick = onClick,
    )
}

/** Children laid out left to right, wrapping to a new line when the width is used up. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowLayout(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        content = { content() },
    )
}
