package kr.co.dralero.valrazo.presentation.recommendation.viewmodel

import presentation.mapper.RecommendationItem

/**
 * The herb recommendation list: the products loaded so far, whether a page is loading and whether
 * another page exists. hasMore starts true so the first page is requested. isError: the last load
 * failed; isListVisible: the inventory is shown as a grid (its ui type is "grid").
 */
data class RecommendationUiState(
    val products: List<RecommendationItem> = emptyList(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = true,
    val requestId: String = "",
    val title: String = "",
    val totalCount: Int? = null,
    val isError: Boolean = false,
    val isListVisible: Boolean = false,
) {
    /**
     * A later page is loading: the footer shows a placeholder instead of the full-screen spinner
     * state of the first page.
     */
    val isLoadingMore: Boolean
        get() = isLoading && products.isNotEmpty()
}
