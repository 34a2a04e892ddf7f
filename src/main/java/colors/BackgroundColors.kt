package colors

import androidx.compose.ui.graphics.Color

/**
 * Named colours (BackgroundColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object BackgroundColors {
    val alarmArea: Color = Color(0xFF111111)
    val background: Color = Color(0xFFFFFFFF)
    val disabledBackgroundColor: Color = Color(0xFFC4C4C4)
    val iconButton: Color = Color(0xFF666666)
    val input: Color = Color(0xFFF2F2F2)
    val secondary: Color = Color(0xFF666666)
    val subtle: Color = Color(0xFF666666)
}
