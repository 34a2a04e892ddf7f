/*
 * Holds title and sub-text colors, defaulting to TextColors palette values, each overridable.
 */
package kr.co.valrazo.designsystem.component.title

import androidx.compose.ui.graphics.Color
import app.ui.palette.TextColors

data class HDSTitleColors(
    val subTextColor: Color = TextColors.subText(),
    val titleColor: Color = TextColors.title(),
)
