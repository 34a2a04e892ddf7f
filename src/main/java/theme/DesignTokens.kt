package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Named colours (DesignTokens) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object DesignTokens {
    fun backgroundColor(): Color = Color(0xFFFFFFFF)
    fun borderStroke(): BorderStroke = BorderStroke(1.dp, Color(0xFFE8E8E8))
    fun textColor(): Color = Color(0xFF111111)
}
