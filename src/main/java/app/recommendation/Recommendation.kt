package app.recommendation

/**
 * One entry of a recommendation list: a product or goods (by type), where it came from, and the
 * texts that explain it. requestId ties it to the request that produced the list.
 */
data class Recommendation(
    val requestId: String,
    val rank: Int?,
    val type: String,
    val source: String,
    val adSource: String?,
    val product: RecentlyViewedProductEntity?,
    val goods: RecommendationGoodsEntity?,
    val awardInfo: String?,
    val reason: String?,
    val reviewText: String?,
    val reviewTopics: List<String>?,
    val score: Double?,
) {
    val isProduct: Boolean
        get() = type == "product"
}
