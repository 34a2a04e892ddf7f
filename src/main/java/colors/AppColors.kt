package colors

import androidx.compose.ui.graphics.Color

/**
 * Named colours (AppColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object AppColors {
    val Background: Color = Color(0xFFFFFFFF)
    fun backgroundColor(): Color = Color(0xFFFFFFFF)
    val bannerBackground: Color = Color(0xFFFFFFFF)
    val black: Color = Color(0xFF000000)
    val black36343D: Color = Color(0xFF000000)
    fun boxBackground(): Color = Color(0xFFFFFFFF)
    val colorsGray: Color = Color(0xFF999999)
    fun defaultTextColor(): Color = Color(0xFF111111)
    fun divider(): Color = Color(0xFFE8E8E8)
    fun error(): Color = Color(0xFFF53C3C)
    val highlight: Color = Color(0xFF00A5AA)
    fun iconContainer(): Color = Color(0xFF666666)
    val O500: Color = Color(0xFF111111)
    fun placeholderColor(): Color = Color(0xFFAAAAAA)
    fun popupBoxBackground(): Color = Color(0xFFFFFFFF)
    fun sectionBackground(): Color = Color(0xFFFFFFFF)
    fun skeleton(): Color = Color(0xFFF7F7F7)
    fun starActive(): Color = Color(0xFF00A5AA)
    fun starInactive(): Color = Color(0xFFC4C4C4)
    fun success(): Color = Color(0xFF111111)
    fun surface(): Color = Color(0xFFFFFFFF)
    val textPrimary: Color = Color(0xFF111111)
    val textSecondary: Color = Color(0xFF666666)
    val textTertiary: Color = Color(0xFF999999)
    fun titleText(): Color = Color(0xFF111111)
    val white: Color = Color(0xFFFFFFFF)
}
