package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

/**
 * Element types of highlightKeywords, reasonThumbnails and recommendations are unchecked here, so
 * readers must cast them.
 */
data class RelativeRecommendation(
    val requestId: String,
    val inventory: String,
    val productId: Int,
    val title: String,
    val highlightKeywords: Map<*, *>,
    val subTitle: String,
    val hasMore: Boolean,
    val reasonThumbnails: List<*>,
    val reasonSortStandard: String,
    val reasonUserAction: String,
    val reasonProductName: String,
    val recommendations: List<*>,
)
