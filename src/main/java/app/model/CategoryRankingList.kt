package app.model

import app.catalog.RankingByPopularProductEntity

/**
 * Popular products for one category code; list entries may be null.
 */
data class CategoryRankingList(
    val categoryCode: String,
    val popularProducts: List<UserModuleManager?>,
    val rankingEntity: RankingByPopularProductEntity
)
