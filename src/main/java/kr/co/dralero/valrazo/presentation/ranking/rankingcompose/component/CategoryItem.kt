package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * A node of the ranking category tree as the category sheet shows it: its name, icon, children
 * and whether it is the selected one.
 */
interface CategoryItem {
    val children: List<CategoryItem>
    val icon: HdsIcon?
    val id: Int
    fun getName(): String
    val isSelected: Boolean
}
