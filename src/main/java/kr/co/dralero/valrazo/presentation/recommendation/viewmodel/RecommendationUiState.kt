package kr.co.dralero.valrazo.presentation.recommendation.viewmodel

import presentation.mapper.RecommendationItem

/**
 * The herb recommendation list: the products loaded so far, whether a page is loading and whether
 * another page exists. hasMore starts true so the first page is requested.
 */
data class RecommendationUiState(
    val products: List<RecommendationItem> = emptyList(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = true,
    val requestId: String = "",
    val title: String = "",
    val totalCount: Int? = null,
)
