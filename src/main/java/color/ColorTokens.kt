package color

import androidx.compose.ui.graphics.Color

/**
 * Colour tokens of the design system, read from the PaletteColors scale: text gray 91/93,
 * labels gray 93, disabled gray 96, placeholder backgrounds gray 100, highlight mint 3.
 */
object ColorTokens {
    fun background(): Color = Color(0xFFFFFFFF)
    fun disabled(): Color = Color(0xFFC4C4C4)
    fun gray(): Color = Color(0xFF999999)
    val highlight: Color = Color(0xFF00A5AA)
    val iconDefault: Color = Color(0xFF999999)
    val iconGray: Color = Color(0xFF999999)
    fun iconTint(): Color = Color(0xFF999999)
    fun labelColor(): Color = Color(0xFF666666)
    fun optionBackground(): Color = Color(0xFFF7F7F7)
    fun placeholderBackground(): Color = Color(0xFFF7F7F7)
    val primary: Color = Color(0xFF111111)
    fun primary(): Color = primary
    val primitiveIconSecondary: Color = Color(0xFF666666)
    val primitiveTypographyPrimary: Color = Color(0xFF111111)
    fun secondary(): Color = Color(0xFF666666)
    fun selectedBarColor(): Color = Color(0xFF111111)
    val surfaceSecondary: Color = Color(0xFFF7F7F7)
    val textPrimary: Color = Color(0xFF111111)
    val textSecondary: Color = Color(0xFF666666)
    val thumbnailBackground: Color = Color(0xFFF7F7F7)
    fun unselectedBarColor(): Color = Color(0xFFE8E8E8)
    fun white(): Color = Color(0xFFFFFFFF)
}
