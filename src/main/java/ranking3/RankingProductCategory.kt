/*
 * Builds a presentation category tree from a domain entity recursively, resolving an icon and
 * converting attributes. Each child and attribute is then linked back to its parent. maxDepth and
 * findLeafCategory measure depth along first children.
 */
package ranking3

import app.domain.ranking.RankingThemeDetailEntity
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

data class RankingProductCategory(
    val id: Int,
    val name: String,
    val depth: Int,
    val categoryCode: String?,
    val childCategories: List<RankingProductCategory>,
    val attributes: List<RankingProductAttribute>,
    val icon: HdsIcon?,
    val existsAttributes: Boolean,
) {
    companion object {
        fun fromEntity(
            entity: RankingThemeDetailEntity.CategoryEntity,
            icon: HdsIcon?,
        ): RankingProductCategory {
            // Without a given icon, categories "002" and "003" get a fixed one
            val icon =
                icon ?: when (entity.categoryCode) {
                    "002" -> HdsIcon.Icon3D.Baby3D
                    "003" -> HdsIcon.Icon3D.Man3D
                    else -> null
                }

            val category = RankingProductCategory(
                id = entity.id,
                name = entity.name,
                depth = entity.depth,
                categoryCode = entity.categoryCode,
                childCategories = entity.childCategories.map { fromEntity(it, icon) },
                attributes = entity.attributes.map { RankingProductAttribute.fromEntity(it) },
                icon = icon,
                existsAttributes = entity.attributes.size >= 2,
            )

            // The links are set after construction because the parent must exist first; they live
            // in body vars outside equals.
            category.childCategories.forEach { childCategory ->
                childCategory.parentCategory = category
            }
            category.attributes.forEach { attribute ->
                attribute.category = category
            }

            return category
        }

        /**
         * Starts at the category's own depth and keeps the larger of it and each child's
         * first-leaf depth: depth 1 with first leaves at 3 and 2 gives 3.
         */
        fun maxDepth(category: RankingProductCategory) =
            category.childCategories.fold(category.depth) { acc, childCategory ->
                maxOf(acc, childCategory.findLeafCategory().depth)
            }
    }

    /**
     * Only the first child is followed at each level.
     */
    fun findLeafCategory(): RankingProductCategory {
        if (childCategories.isEmpty()) {
            return this
        }
        return childCategories.first().findLeafCategory()
    }

    var parentCategory: RankingProductCategory? = null
    var parentGroup: RankingTheme? = null
}
