package app.search.entity

/**
 * A product's rank within one category; rank is null when the product is not ranked there.
 */
data class CategoryRankingEntity(
    val categoryCode: String,
    val name: String,
    val rank: Int?,
)
