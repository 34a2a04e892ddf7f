package app.domain.ranking

/**
 * Categories are a RankingCategory tree, while rankingType and uiType stay raw
 * non-null Strings.
 */
data class RankingTypeCEntity(
    val rankingId: Int,
    val name: String,
    val rankingType: String,
    val isAdvertised: Boolean,
    val lastUpdatedAt: String,
    val uiType: String,
    val depth: Int,
    val categories: List<RankingCategory>
)
