package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.search.SearchResultCategory

/**
 * Builds the list content as a lambda. A category click only marks it expanded; a chip click
 * selects its category.
 */
fun LazyCategoryListContent(
    expandDuration: Long,
    categories: List<SearchResultCategory>,
    selectedCategory: SearchResultCategory?,
    expandedCategory: MutableState<SearchResultCategory?>,
    onCategorySelect: (SearchResultCategory) -> Unit,
): LazyListScope.() -> Unit = {
    CategoryBottomSheetItems(
        animationDuration = expandDuration,
        expandedCategory = expandedCategory.value,
        categories = categories,
        selectedCategory = selectedCategory,
        onExpandedCategoryChange = { expandedCategory.value = it },
        onCategoryClick = onCategorySelect,
    )
}
