/*
 * Presentation copy of a domain attribute, plus a back-link to its category.
 */
package ranking3

import app.domain.ranking.RankingThemeDetailEntity

data class RankingProductAttribute(
    val id: Int,
    val name: String,
    val depth: Int
) {
    companion object {
        fun fromEntity(entity: RankingThemeDetailEntity.AttributeEntity): RankingProductAttribute {
            return RankingProductAttribute(
                id = entity.id,
                name = entity.name,
                depth = entity.depth
            )
        }
    }

    /**
     * Declared in the body, so it stays out of equals, hashCode and copy;
     * RankingProductCategory.fromEntity sets it.
     */
    var category: RankingProductCategory? = null
}
