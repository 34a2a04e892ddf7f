package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.ui.geometry.Offset

/**
 * Opens and closes the groups of the category sheet.
 */
interface CategoryExpandListener {
    fun expand(id: Int)

    fun onExpanded(groupTitleOffset: Offset, index: Int)

    fun collapse(id: Int)
}
