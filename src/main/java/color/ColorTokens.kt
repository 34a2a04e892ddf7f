package color

import androidx.compose.ui.graphics.Color

/**
 * Named colours (ColorTokens) of the app, read from the PaletteColors scale by name: text gray 91 (#111111),
 * secondary gray 93, tertiary gray 94, placeholder gray 95, disabled gray 96; backgrounds white or gray 100,
 * borders and dividers gray 98; highlight mint 3 (#00A5AA), the chosen vote bar light mint (#D5F6F6), errors red 33; hues by their palette entry.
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
    fun selectedBarColor(): Color = Color(0xFFD5F6F6)
    val surfaceSecondary: Color = Color(0xFFF7F7F7)
    val textPrimary: Color = Color(0xFF111111)
    val textSecondary: Color = Color(0xFF666666)
    val thumbnailBackground: Color = Color(0xFFF7F7F7)
    fun unselectedBarColor(): Color = Color(0xFFE8E8E8)
    fun white(): Color = Color(0xFFFFFFFF)
}
