package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Where one tab of [CategoryTabRowView] lies in the row: from [left] over [width].
 */
@Immutable
data class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp
        get() = left + width
}
