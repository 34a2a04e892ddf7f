package colors

import androidx.compose.ui.graphics.Color

/**
 * Named colours (BorderColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object BorderColors {
    val alarmArea: Color = Color(0xFF111111)
    val borderColor: Color = Color(0xFFE8E8E8)
    val button: Color = Color(0xFF111111)
    val disabledBorderColor: Color = Color(0xFFC4C4C4)
    val focusedBorderColor: Color = Color(0xFFE8E8E8)
    val hairline: Color = Color(0xFFE8E8E8)
    val inputBox: Color = Color(0xFF111111)
    val normal: Color = Color(0xFF111111)
    val outline: Color = Color(0xFFE8E8E8)
    val primary: Color = Color(0xFF111111)
    val regular: Color = Color(0xFF111111)
    val selected: Color = Color(0xFF00A5AA)
    val strong: Color = Color(0xFF111111)
}
