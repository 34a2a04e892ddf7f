package kr.co.valrazo.designsystem.component.tab

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Tab bar heights: L for primary tab groups, M for secondary ones.
 */
enum class TabSize(val height: Dp) {
    L(48.dp),
    M(40.dp),
}
