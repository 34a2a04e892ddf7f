/*
 * Fills a LazyListScope with the category bottom sheet items. Each time it is invoked, it reads
 * the expanded category and the selected category from two shared MutableStates. It writes back to
 * those states when an item reports an expansion change or a category click.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.search.SearchResultCategory

// 카테고리 바텀시트의 LazyColumn 콘텐츠
private class CategoryLazyColumnContent(
    private val expandDuration: Long,
    private val categories: List<SearchResultCategory>,
    private val innerSelectedCategory: MutableState<SearchResultCategory?>,
    private val expandedCategoryDelegate: MutableState<SearchResultCategory?>
) : Function1<LazyListScope, Unit> {

    // expandedCategory 조회
    private fun getExpandedCategory(): SearchResultCategory? = expandedCategoryDelegate.value

    // 카테고리 확장
    private fun setExpandedCategory(category: SearchResultCategory?) {
        expandedCategoryDelegate.value = category
    }

    /**
     * The values are read when this is invoked, so the items reflect the state as it is at that
     * call.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // A category click only changes the inner selection. Nothing is sent until the apply
        // button uses that value.
        lazyColumn.CategoryBottomSheetItems(
            animationDuration = expandDuration,
            expandedCategory = getExpandedCategory(), // 직접 값을 가져옴
            categories = categories,
            selectedCategory = innerSelectedCategory.value,
            onExpandedCategoryChange = { setExpandedCategory(it) }, // 직접 상태를 업데이트
            onCategoryClick = { innerSelectedCategory.value = it },
        )
    }
}
