package palette

import androidx.compose.ui.graphics.Color

/**
 * Named colours (TextColor) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object TextColor {
    val accent: Color = Color(0xFF00A5AA)
    val Gray40: Color = Color(0xFF999999)
    val Gray80: Color = Color(0xFF999999)
    val highlight: Color = Color(0xFF00A5AA)
    val primary: Color = Color(0xFF111111)
    val secondary: Color = Color(0xFF666666)
    val tertiary: Color = Color(0xFF999999)
}
