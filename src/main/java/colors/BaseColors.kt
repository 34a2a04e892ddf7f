package colors

import androidx.compose.ui.graphics.Color

/**
 * Named colours (BaseColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object BaseColors {
    fun background(): Color = Color(0xFFFFFFFF)
    fun cursor(): Color = Color(0xFF00A5AA)
    fun icon(): Color = Color(0xFF666666)
    fun iconDisabled(): Color = Color(0xFFC4C4C4)
    fun iconEnabled(): Color = Color(0xFF666666)
    fun lineSelectedContent(): Color = Color(0xFF111111)
    fun lineSelectedFill(): Color = Color(0xFFE8E8E8)
    fun lineSelectedStroke(): Color = Color(0xFFE8E8E8)
    fun selectedFill(): Color = Color(0xFF00A5AA)
    fun surface(): Color = Color(0xFFFFFFFF)
}
