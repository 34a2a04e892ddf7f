/*
 * Adapts a ranking product category to the CategoryItem interface. It wraps child categories
 * recursively and marks an item selected when its id matches the selectCategoryId shared by the
 * whole tree.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.CategoryItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import ranking3.RankingProductCategory

data class CategoryWrapper(val category: RankingProductCategory, val selectCategoryId: Int): CategoryItem {
    /**
     * Built once at construction, so the whole subtree is wrapped eagerly, and every descendant
     * carries the same selected id.
     */
    override val children = category.childCategories.map {
        CategoryWrapper(it, selectCategoryId)
    }
    override val icon: HdsIcon?
        get() = category.icon

    override val id: Int
        get() = category.id

    override fun getName(): String {
        return category.name
    }

    /**
     * For example, with selectCategoryId 7, only the node whose category id is 7 reports true, at
     * whatever depth it sits.
     */
    override val isSelected: Boolean
        get() = category.id == selectCategoryId
}
