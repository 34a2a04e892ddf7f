package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.search.SearchResultCategory

/**
 * Builds the list content as a lambda. A category click only marks it expanded. A chip click with
 * no category falls back to the first category, and does nothing if the list is empty.
 */
fun LazyCategoryListContent(
    expandDuration: Long,
    categories: List<SearchResultCategory>,
    selectedCategory: SearchResultCategory?,
    expandedCategory: MutableState<SearchResultCategory?>,
    onCategorySelect: (SearchResultCategory) -> Unit,
): LazyListScope.() -> Unit = {
    categoriesBottomSheetItems(
        expandDuration = expandDuration,
        expandedCategory = expandedCategory.value,
        categories = categories,
        selectedCategory = selectedCategory,
        onCategoryClick = { expandedCategory.value = it },
        onChipClick = { (it ?: categories.firstOrNull())?.let(onCategorySelect) },
    )
}
