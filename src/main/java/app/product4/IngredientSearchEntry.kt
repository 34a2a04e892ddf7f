package app.product4

/**
 * Sort order of the ingredient search results: [value] is the order sent to the search API
 * (orderBy), [displayName] the label of the sort sheet. NONE is the state before the sort options
 * have loaded and sends no order.
 */
enum class IngredientSearchEntry(
    val value: String,
    val displayName: String,
) {
    NONE("", ""),
    RECOMMEND("recommend", "추천순"),
    RANKING("rank", "랭킹순"),
    REVIEW_LOT("review_count", "리뷰 많은순"),
    REVIEW_HIGH("rating", "평점 높은순"),
    RECENTLY("recent", "최신순"),
    PRICE_LOW("price_low", "낮은 가격순"),
}
