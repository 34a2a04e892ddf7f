/*
 * Converts domain ranking categories and their attributes into presentation models, recursing
 * through every level of subcategories.
 */
package ranking2

import app.domain.ranking.RankingCategory as RankingCategoryEntity

fun RankingCategoryEntity.Attribute.toAttribute() = RankingCategory.Attribute(
    rankingId = rankingId,
    name = name,
    attributeId = attributeId,
    depth = depth
)

fun RankingCategoryEntity.toCategory(header: Boolean): RankingCategory = RankingCategory(
    rankingId = rankingId,
    name = name,
    depth = depth,
    categoryId = categoryId,
    categoryCode = categoryCode,
    subCategories = subCategories.map { it.toCategory(subCategories.any { it.subCategories.isNotEmpty() }) },
    attributes = attributes.map { it.toAttribute() },
    isHeader = header
)
