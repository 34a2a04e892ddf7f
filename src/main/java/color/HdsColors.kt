package color

import androidx.compose.ui.graphics.Color

/**
 * Named colours (HdsColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object HdsColors {
    val background: Color = Color(0xFFFFFFFF)
    val iconTint: Color = Color(0xFF999999)
    val trackOff: Color = Color(0xFF111111)
    val white: Color = Color(0xFFFFFFFF)
}
