package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

/**
 * A cell of the tab grid: a tab with its text, or an empty filler cell.
 */
sealed class GridTabItem {
    data class GridTabItemData(val text: String) : GridTabItem()

    data object GridTabItemPlaceholder : GridTabItem()
}
