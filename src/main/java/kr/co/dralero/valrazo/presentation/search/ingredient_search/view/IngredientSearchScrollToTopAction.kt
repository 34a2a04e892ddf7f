package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListState

// Jumps back to the first item; the scroll offset keeps its default.
internal suspend fun IngredientSearchScrollToTopAction(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0)
}
