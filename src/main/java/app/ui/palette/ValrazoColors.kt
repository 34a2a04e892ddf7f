/*
 * Keeps further fixed, fully opaque ARGB colours on a singleton: white, light and mid grays,
 * near-black, mint and red, as read-only properties and zero-argument functions. A function either
 * forwards to its same-named property, so both change together, or carries its own literal. Pairs
 * such as cellBackground() and skeleton therefore share a value only until one of them is edited.
 * Nothing here holds state or depends on call order.
 */
package app.ui.palette

import androidx.compose.ui.graphics.Color

/**
 * Named colours (ValrazoColors) of the app, read from the PaletteColors scale by name: text gray 91 (#111111),
 * secondary gray 93, tertiary gray 94, placeholder gray 95, disabled gray 96; backgrounds white or gray 100,
 * borders and dividers gray 98; highlight mint 3 (#00A5AA), errors red 33; hues by their palette entry.
 */
object ValrazoColors {
    val accent: Color = Color(0xFF00A5AA)
    val background: Color = Color(0xFFFFFFFF)
    /**
     * Kotlin lets a property and a function share the name background. On the JVM the function
     * stays background() while the getter is getBackground, so they do not clash.
     */
    fun background(): Color = background
    @get:JvmName("getBackgroundColor")
    val Background: Color = Color(0xFFFFFFFF)
    /**
     * Uses the same shade as skeleton, loadingBackground and the other 0xFFF7F7F7 entries, but
     * each of them has its own literal.
     */
    val background_skeleton: Color = Color(0xFFF7F7F7)
    val backgroundColor: Color = Color(0xFFFFFFFF)
    fun backgroundColor(): Color = backgroundColor
    val backgroundGray: Color = Color(0xFF999999)
    val black: Color = Color(0xFF000000)
    val Border: Color = Color(0xFFE8E8E8)
    /**
     * Border and border would both compile to getBorder, so this getter is renamed. It also
     * differs from the function borderColor(), which keeps its plain name.
     */
    @get:JvmName("getborderColor")
    val border: Color = Color(0xFFE8E8E8)
    fun borderColor(): Color = Color(0xFFE8E8E8)
    /**
     * These three names repeat the literal each returns, so changing a value means renaming the
     * function too if name and colour are to keep matching.
     */
    fun c_ADBFBD(): Color = Color(0xFFADBFBD)
    fun c_F6F7F8(): Color = Color(0xFFF6F7F8)
    fun c_ffffff(): Color = Color(0xFFFFFFFF)
    val cardBackground: Color = Color(0xFFFFFFFF)
    fun cardBackground(): Color = cardBackground
    fun cellBackground(): Color = Color(0xFFF7F7F7)
    fun chipBackground(): Color = Color(0xFFF7F7F7)
    val coolGrey100: Color = Color(0xFFF2F2F2)
    fun couponIcon(): Color = Color(0xFF00A5AA)
    val disabledIcon: Color = Color(0xFFC4C4C4)
    fun disabledIcon(): Color = disabledIcon
    val divider: Color = Color(0xFFE8E8E8)
    fun fieldBackground(): Color = Color(0xFFF7F7F7)
    val gray: Color = Color(0xFF999999)
    val gray100: Color = Color(0xFFF2F2F2)
    fun gray100(): Color = gray100
    fun gray200(): Color = Color(0xFFE8E8E8)
    fun gray900(): Color = Color(0xFF111111)
    fun gridBackground(): Color = Color(0xFFF7F7F7)
    fun guideBackground(): Color = Color(0xFFF7F7F7)
    val headerBackground: Color = Color(0xFFF7F7F7)
    val icon: Color = Color(0xFF666666)
    fun iconPrimary(): Color = Color(0xFF111111)
    val iconSecondary: Color = Color(0xFF666666)
    fun iconSecondary(): Color = iconSecondary
    fun iconTint(): Color = Color(0xFF999999)
    val imageBackground: Color = Color(0xFFF7F7F7)
    val IndicatorBackground: Color = Color(0xFFF7F7F7)
    val labelText: Color = Color(0xFF666666)
    val loadingBackground: Color = Color(0xFFF7F7F7)
    fun myEventIcon(): Color = Color(0xFF00A5AA)
    fun onSolid(): Color = Color(0xFFFFFFFF)
    val overlayText: Color = Color(0xFFFFFFFF)
    val pageBackground: Color = Color(0xFFFFFFFF)
    fun pointIcon(): Color = Color(0xFF00A5AA)
    fun primary(): Color = Color(0xFF111111)
    fun primaryColor(): Color = Color(0xFF111111)
    val primaryIcon: Color = Color(0xFF111111)
    fun primaryIcon(): Color = primaryIcon
    val ratingDescription: Color = Color(0xFF999999)
    val red: Color = Color(0xFFF53C3C)
    val requiredMark: Color = Color(0xFFF53C3C)
    fun requiredMark(): Color = requiredMark
    fun scoreIconColor(): Color = Color(0xFF00A5AA)
    val screenBackground: Color = Color(0xFFFFFFFF)
    fun screenBackground(): Color = screenBackground
    val searchIcon: Color = Color(0xFF999999)
    val secondary: Color = Color(0xFF666666)
    fun secondaryContent(): Color = Color(0xFF666666)
    val skeleton: Color = Color(0xFFF7F7F7)
    val subText: Color = Color(0xFF999999)
    val surface: Color = Color(0xFFFFFFFF)
    fun surface(): Color = surface
    fun surfaceBackground(): Color = Color(0xFFFFFFFF)
    val textColor: Color = Color(0xFF111111)
    val textOnBadge: Color = Color(0xFFFFFFFF)
    val textPrimary: Color = Color(0xFF111111)
    fun textPrimary(): Color = textPrimary
    val textSecondary: Color = Color(0xFF666666)
    fun titleBackgroundColor(): Color = Color(0xFFF7F7F7)
    fun u(): Color = Color(0xFF111111)
    val W00: Color = Color(0xFFFFFFFF)
    val white: Color = Color(0xFFFFFFFF)
    fun white(): Color = white
}
