package color

import androidx.compose.ui.graphics.Color

/**
 * Named colours (IconColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object IconColors {
    val inactive: Color = Color(0xFFC4C4C4)
    val negative: Color = Color(0xFF111111)
    val primary: Color = Color(0xFF111111)
    val secondary: Color = Color(0xFF666666)
    val warning: Color = Color(0xFF111111)
}
