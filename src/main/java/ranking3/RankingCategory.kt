/*
 * Recursive extensions over a category tree: two flatten it into id-keyed maps, and one mirrors it
 * as nested Category component models.
 */
package ranking3

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.Category

fun RankingProductCategory.collectAttributesById(): Map<Int, RankingProductAttribute> {
    // Adding pairs to a map lets later pairs win, so on a duplicate id a descendant's attribute
    // replaces an ancestor's.
    return attributes.associateBy { it.id } + childCategories.flatMap {
        it.collectAttributesById().toList()
    }
}

fun RankingProductCategory.toComponentModel(): Category {
    return Category(
        id = id,
        depth = depth,
        content = name,
        icon = icon,
        allCategories = childCategories.map { it.toComponentModel() }
    )
}

fun RankingProductCategory.collectCategoriesById(): Map<Int, RankingProductCategory> {
    // The root is keyed first, so a descendant sharing its id replaces it.
    return mapOf(id to this) + childCategories.flatMap {
        it.collectCategoriesById().toList()
    }
}
