package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import presentation.mapper.RecommendationItem

/**
 * What the add-to-cart result sheet shows: the goods just added (thumbnail, stamp, new or already in
 * the cart) and the recommendations fetched after it (loading, error, or the list with its title,
 * the inventory it came from and the remote-config variant). GoodsCTAViewModel replaces it whole.
 */
data class ProductDetailUiState(
    val isAddCartSuccess: Boolean = false,
    val thumbnailUrl: String = "",
    val stampText: String = "",
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val trackingSource: String = "",
    val recommendationSource: String? = null,
    val recommendationTitle: String = "",
    val hasMoreProducts: Boolean = false,
    val recommendations: List<RecommendationItem> = emptyList(),
)
