/*
 * Immutable description of one ranking theme, with its categories held as a recursive tree of
 * nested categories, each listing its attributes.
 */
package app.domain.ranking

data class RankingThemeDetailEntity(
    val id: Int,
    val name: String,
    val depth: Int,
    val maxRank: Int,
    val rankingType: RankingType,
    val englishName: String?,
    val isAdvertised: Boolean,
    val subThemes: List<Any>,
    val categories: List<CategoryEntity>,
    val uiType: String?
) {
    /**
     * Refers to itself through childCategories, forming a tree, and an empty list marks a leaf.
     */
    data class CategoryEntity(
        val id: Int,
        val name: String,
        val depth: Int,
        val categoryCode: String?,
        val childCategories: List<CategoryEntity>,
        val attributes: List<AttributeEntity>
    )

    data class AttributeEntity(
        val id: Int,
        val name: String,
        val depth: Int
    )
}
