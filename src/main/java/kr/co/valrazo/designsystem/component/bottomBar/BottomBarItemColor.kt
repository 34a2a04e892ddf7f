/*
 * Pairs each bottom bar item state, selected or unselected, with a fixed color taken from the
 * shared palette functions, so items and labels can look up their tint by state.
 */
package kr.co.valrazo.designsystem.component.bottomBar

import androidx.compose.ui.graphics.Color
import app.ui.palette.TextColors
import colors.primary

sealed class BottomBarItemColor(val colorValue: Color) {
    object Selected : BottomBarItemColor(
        colorValue = primary(),
    )

    object Unselected : BottomBarItemColor(
        colorValue = TextColors.secondary(),
    )
}
