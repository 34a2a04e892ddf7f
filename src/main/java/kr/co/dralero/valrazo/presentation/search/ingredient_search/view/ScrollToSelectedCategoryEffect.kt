package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.search.SearchResultCategory

suspend fun ScrollToSelectedCategoryEffect(
    categories: List<SearchResultCategory>,
    expandedCategory: MutableState<SearchResultCategory?>,
    expandDuration: Long,
    scrollState: LazyListState,
) {
    // With nothing expanded there is no target row, so no scroll happens.
    if (expandedCategory.value == null) return

    val flattenCategories: MutableList<SearchResultCategory> = mutableListOf()
    // Pre-order walk: the category, then recursively only the children that have children of their
    // own. Leaf children are left out.
    fun SearchResultCategory.flattenCategory(): List<SearchResultCategory> {
        return listOf(
            listOf(this),
            child.filter { it.child.isNotEmpty() }
                .flatMap { it.flattenCategory() },
        ).flatten()
    }

    categories.forEach { category ->
        flattenCategories.addAll(category.flattenCategory())
    }

    // Every preceding category takes one row, plus one more when none of its children has children of its own.
    val scrollIndex = flattenCategories.findLast {
        // The last match in pre-order is the deepest listed category whose code the expanded code
        // starts with.
        expandedCategory.value!!.code.startsWith(it.code)
    }?.let {
        // For example, with two earlier categories where one has no grandchildren, index 2 scrolls
        // to row 3.
        val index = flattenCategories.indexOf(it)

        flattenCategories.filterIndexed { listIndex, _ ->
            listIndex < index
        }.count { category ->
            val isCategoryContainCategoryChild = category.child.any {
                it.child.isNotEmpty()
            }

            !isCategoryContainCategoryChild
        } + index
    }

    if (scrollIndex != null && scrollIndex > -1) {
        // Waits expandDuration so the expansion runs before the list jumps.
        delay(expandDuration)
        scrollState.scrollToItem(scrollIndex)
    }
}
