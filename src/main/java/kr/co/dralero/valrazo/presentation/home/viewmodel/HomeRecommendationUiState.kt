/*
 * Models the home recommendation section as one of four UI states: error, idle, loading, or a
 * success that carries the request id, title texts, reason details and the recommendation items.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import presentation.mapper.RecommendationItem

sealed class HomeRecommendationUiState {
    data object Error : HomeRecommendationUiState()

    data object Idle : HomeRecommendationUiState()

    data object Loading : HomeRecommendationUiState()

    data class Success(
        val requestId: String,
        val title: String,
        val highlightKeywords: Map<String, String>,
        val subTitle: String,
        val hasMore: Boolean,
        val reasonThumbnails: List<String>,
        val reasonSortStandard: String,
        val reasonUserAction: String,
        val reasonProductName: String,
        val recommendations: List<RecommendationItem>,
    ) : HomeRecommendationUiState()
}
