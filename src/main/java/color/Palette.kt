/*
 * Holds fixed Compose colours in a single object, some as properties and some as functions, each
 * built from a constant ARGB literal whose leading 0xFF alpha byte makes it fully opaque. Nothing
 * is computed or loaded at run time. Many names carry the same value as separate literals, so
 * editing one leaves the others unchanged. Only background() reads another member.
 */
package color

import androidx.compose.ui.graphics.Color

/**
 * Named colours (Palette) of the app, read from the PaletteColors scale by name: text gray 91 (#111111),
 * secondary gray 93, tertiary gray 94, placeholder gray 95, disabled gray 96; backgrounds white or gray 100,
 * borders and dividers gray 98; highlight mint 3 (#00A5AA), errors red 33; hues by their palette entry.
 */
object Palette {
    /**
     * accent(), AccentMint, Mint and activeLabelBackground each repeat the same literal rather
     * than referring to one another.
     */
    fun accent(): Color = Color(0xFF00A5AA)
    fun accentItemBackgroundColor(): Color = Color(0xFFFFFFFF)
    val AccentMint: Color = Color(0xFF00A5AA)
    val AccentRed: Color = Color(0xFFF53C3C)
    val activeLabelBackground: Color = Color(0xFF00A5AA)
    fun alternateItemBackgroundColor(): Color = Color(0xFFFFFFFF)
    val appliedLabelBackground: Color = Color(0xFFFFFFFF)
    val background: Color = Color(0xFFFFFFFF)
    /**
     * Returns the background property, so the function and the property always agree.
     */
    fun background(): Color = background
    fun backgroundColor(): Color = Color(0xFFFFFFFF)
    val backgroundPrimary: Color = Color(0xFFFFFFFF)
    val borderDefault: Color = Color(0xFFE8E8E8)
    val closedLabelBackground: Color = Color(0xFFFFFFFF)
    val DarkGray: Color = Color(0xFF666666)
    val DarkYellow: Color = Color(0xFFB96928)
    val DefaultHorizontalDividerColor: Color = Color(0xFFE8E8E8)
    fun disabledIcon(): Color = Color(0xFFC4C4C4)
    fun divider(): Color = Color(0xFFE8E8E8)
    fun dividerColor(): Color = Color(0xFFE8E8E8)
    val Gray: Color = Color(0xFF999999)
    fun gray(): Color = Color(0xFF999999)
    fun headerBackground(): Color = Color(0xFFF7F7F7)
    fun headerText(): Color = Color(0xFF111111)
    fun icon(): Color = Color(0xFF666666)
    fun iconBackground(): Color = Color(0xFFFFFFFF)
    fun itemBackgroundColor(): Color = Color(0xFFFFFFFF)
    val LightGray: Color = Color(0xFFF2F2F2)
    val LightMint: Color = Color(0xFFD5F6F6)
    val LightPurple: Color = Color(0xFFEBE1FA)
    val LightRed: Color = Color(0xFFFFE1D7)
    val LightYellow: Color = Color(0xFFFFF5C8)
    val loadingBackground: Color = Color(0xFFF7F7F7)
    val Mint: Color = Color(0xFF00A5AA)
    val neutral: Color = Color(0xFF999999)
    fun pageBackgroundColor(): Color = Color(0xFFFFFFFF)
    fun pagerPageBackgroundColor(): Color = Color(0xFFFFFFFF)
    fun pageTextColor(): Color = Color(0xFFFFFFFF)
    val previewBackground: Color = Color(0xFFFFFFFF)
    /**
     * primary(), headerText(), rankColor() and textColor() each hold their own copy of the same
     * value.
     */
    fun primary(): Color = Color(0xFF111111)
    val Purple: Color = Color(0xFF7841DC)
    fun rankColor(): Color = Color(0xFF111111)
    /**
     * Red repeats AccentRed's value, and changing one does not change the other.
     */
    val Red: Color = Color(0xFFF53C3C)
    fun screenBackground(): Color = Color(0xFFFFFFFF)
    fun textColor(): Color = Color(0xFF111111)
    fun thickDivider(): Color = Color(0xFFE8E8E8)
    fun thinDivider(): Color = Color(0xFFE8E8E8)
    fun tooltipBackground(): Color = Color(0xFFFFFFFF)
    fun tooltipSecondary(): Color = Color(0xFF666666)
    val White: Color = Color(0xFFFFFFFF)
    fun white(): Color = Color(0xFFFFFFFF)
    fun wideItemBackgroundColor(): Color = Color(0xFFFFFFFF)
    /**
     * Yellow and DarkYellow are independent literals; neither is derived from the other.
     */
    val Yellow: Color = Color(0xFFFFAA00)
}
