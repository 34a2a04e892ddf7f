/*
 * Holds a ranking type with its category tree; flatCategories defaults to a depth-first flattening
 * of categories, computed when the object is built.
 */
package ranking2

data class RankingTypeC(
    val rankingId: Int,
    val name: String,
    val rankingType: String,
    val isAdvertised: Boolean,
    val lastUpdatedAt: String,
    val uiType: String,
    val depth: Int,
    val categories: List<RankingCategory>,
    val flatCategories: List<RankingCategory> = categories.flatten()
)
