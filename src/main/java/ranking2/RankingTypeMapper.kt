package ranking2

import app.domain.ranking.RankingTypeCEntity

/**
 * Flattens the category tree depth-first: each category is followed by all of its descendants.
 */
fun List<RankingCategory>.flatten(): List<RankingCategory> {
    // For example, [A[B[C]], D] flattens to A, B, C, D.
    return flatMap { listOf(it) + it.subCategories.flatten() }
}

fun RankingTypeCEntity.toRankingType() = RankingTypeC(
    rankingId = rankingId,
    name = name,
    rankingType = rankingType,
    isAdvertised = isAdvertised,
    lastUpdatedAt = lastUpdatedAt,
    uiType = uiType,
    depth = depth,
    categories = categories.map { it.toCategory(categories.any { it.subCategories.isNotEmpty() }) }
)
