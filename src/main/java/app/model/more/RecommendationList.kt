/*
 * Holds a recommendation section's header text, keyword highlights, more-flag and items;
 * RecommendationItem is imported as RecommendedGoods.
 */
package app.model.more

import presentation.mapper.RecommendationItem as RecommendedGoods

data class RecommendationList(
    val inventory: String?,
    val experimentConfig: String?,
    val deeplink: String?,
    val title: String,
    val highlightKeywords: Map<String, String>,
    val subTitle: String,
    val hasMore: Boolean,
    val recommendations: List<RecommendedGoods>
)
