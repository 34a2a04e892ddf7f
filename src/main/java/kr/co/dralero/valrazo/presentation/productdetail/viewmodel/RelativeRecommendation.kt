package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import presentation.mapper.RecommendationItem

/**
 * The "related products" section of the product detail screen, as RecommendationViewModel builds
 * it from the product-suggestion inventory.
 */
data class RelativeRecommendation(
    val requestId: String,
    val inventory: String,
    val productId: Int,
    val title: String,
    val highlightKeywords: Map<String, String>,
    val subTitle: String,
    val hasMore: Boolean,
    val reasonThumbnails: List<String>,
    val reasonSortStandard: String,
    val reasonUserAction: String,
    val reasonProductName: String,
    val recommendations: List<RecommendationItem>,
)
