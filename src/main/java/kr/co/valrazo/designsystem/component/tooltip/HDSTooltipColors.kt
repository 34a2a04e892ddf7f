/*
 * Holds the tooltip's background and text colours for the two ButtonStyle priorities, with
 * defaults from ColorPalette and white; the two lookups return the matching colour for a style.
 */
package kr.co.valrazo.designsystem.component.tooltip

import androidx.compose.ui.graphics.Color
import app.model.layout.ButtonStyle
import theme.ColorPalette

data class HDSTooltipColors(
    val primaryBackgroundColor: Color = ColorPalette.tooltipBackground(),
    val primaryTextColor: Color = Color.White,
    val secondaryBackgroundColor: Color = ColorPalette.tooltipSecondary(),
    val secondaryTextColor: Color = ColorPalette.tooltipBackground(),
) {
    /**
     * Both lookups list every ButtonStyle value, so adding a style makes these when expressions
     * fail to compile until it is mapped.
     */
    fun backgroundColor(priority: ButtonStyle) = when (priority) {
        ButtonStyle.Primary -> primaryBackgroundColor
        ButtonStyle.Secondary -> secondaryBackgroundColor
    }

    fun textColor(priority: ButtonStyle) = when (priority) {
        ButtonStyle.Primary -> primaryTextColor
        ButtonStyle.Secondary -> secondaryTextColor
    }
}
