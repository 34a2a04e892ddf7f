/*
 * Serves fixed colours from a singleton as read-only properties and zero-argument functions, with
 * no state that changes and no order of calls. Each function either returns the property of the
 * same name or builds a Color from its own literal, so names that show the same shade are still
 * edited separately. Every literal is a 32-bit ARGB value whose leading FF makes it fully opaque.
 * The many names fall on a small set of shades such as 0xFF111111, 0xFF666666, 0xFF999999 and
 * 0xFF00A5AA.
 */
package app.ui.palette

import androidx.compose.ui.graphics.Color

/**
 * Named colours (TextColors) of the app, read from the PaletteColors scale by name: text gray 91 (#111111),
 * secondary gray 93, tertiary gray 94, placeholder gray 95, disabled gray 96; backgrounds white or gray 100,
 * borders and dividers gray 98; highlight mint 3 (#00A5AA), errors red 33; hues by their palette entry.
 */
object TextColors {
    val accent: Color = Color(0xFF00A5AA)
    /**
     * Returns the accent property rather than a literal, so a change to that property reaches both
     * forms. By contrast, caption and captionColor() below hold their own literals and do not
     * follow each other.
     */
    fun accent(): Color = accent
    val alarmDescription: Color = Color(0xFF999999)
    val black: Color = Color(0xFF000000)
    val brand: Color = Color(0xFF111111)
    val brandName: Color = Color(0xFF111111)
    val caption: Color = Color(0xFF999999)
    fun captionColor(): Color = Color(0xFF999999)
    fun chipLabel(): Color = Color(0xFF666666)
    fun cursor(): Color = Color(0xFF00A5AA)
    val cursorColor: Color = Color(0xFF00A5AA)
    fun default(): Color = Color(0xFF111111)
    val Default: Color = Color(0xFF111111)
    fun defaultTextColor(): Color = Color(0xFF111111)
    fun descriptionColor(): Color = Color(0xFF999999)
    val disabled: Color = Color(0xFFC4C4C4)
    fun disabled(): Color = disabled
    val disabledColor: Color = Color(0xFFC4C4C4)
    val emphasis: Color = Color(0xFF00A5AA)
    fun error(): Color = Color(0xFFF53C3C)
    val errorColor: Color = Color(0xFFF53C3C)
    val g01: Color = Color(0xFF111111)
    val gray: Color = Color(0xFF999999)
    val grey: Color = Color(0xFF999999)
    fun guideContent(): Color = Color(0xFF999999)
    fun help(): Color = Color(0xFF999999)
    val Highlight: Color = Color(0xFF00A5AA)
    /**
     * On the JVM both highlight and Highlight would get a getter named getHighlight, so this
     * getter is renamed for Java callers while Kotlin code still reads highlight.
     */
    @get:JvmName("gethighlightColor")
    val highlight: Color = Color(0xFF00A5AA)
    val highlighted: Color = Color(0xFF00A5AA)
    val icon: Color = Color(0xFF666666)
    val input: Color = Color(0xFF111111)
    fun labelColor(): Color = Color(0xFF666666)
    fun lineHighlight(): Color = Color(0xFFE8E8E8)
    val N35: Color = Color(0xFFAAAAAA)
    val N500: Color = Color(0xFF999999)
    val N95: Color = Color(0xFF666666)
    val neutralColor: Color = Color(0xFF999999)
    val normal: Color = Color(0xFF111111)
    fun normal(): Color = normal
    val placeholder: Color = Color(0xFFAAAAAA)
    fun placeholder(): Color = placeholder
    val PRIMARY: Color = Color(0xFF111111)
    val primary: Color = Color(0xFF111111)
    fun primary(): Color = primary
    /**
     * Renamed because Primary and primary would otherwise both compile to getPrimary. PRIMARY
     * keeps getPRIMARY, which differs in case.
     */
    @get:JvmName("getPrimaryColor")
    val Primary: Color = Color(0xFF111111)
    val PrimaryAlpha88: Color = Color(0xFF111111)
    val productName: Color = Color(0xFF111111)
    val quaternary: Color = Color(0xFFAAAAAA)
    fun rankText(): Color = Color(0xFF111111)
    fun readOnly(): Color = Color(0xFFC4C4C4)
    val Secondary: Color = Color(0xFF666666)
    /**
     * Same clash as above with Secondary. The new name differs in case from the getter of
     * secondaryColor, so the two stay distinct on the JVM.
     */
    @get:JvmName("getsecondaryColor")
    val secondary: Color = Color(0xFF666666)
    fun secondary(): Color = secondary
    val secondaryColor: Color = Color(0xFF666666)
    fun secondaryTextColor(): Color = Color(0xFF666666)
    val selected: Color = Color(0xFF00A5AA)
    fun selected(): Color = selected
    fun solidHighlight(): Color = Color(0xFF00A5AA)
    val sortLabel: Color = Color(0xFF666666)
    val Strong: Color = Color(0xFF111111)
    fun subText(): Color = Color(0xFF999999)
    val subTitle: Color = Color(0xFF666666)
    val switchLabel: Color = Color(0xFF666666)
    val tertiary: Color = Color(0xFF999999)
    fun tertiary(): Color = tertiary
    val text1: Color = Color(0xFF111111)
    val textColor: Color = Color(0xFF111111)
    fun textColor(): Color = textColor
    val textHighlight: Color = Color(0xFF00A5AA)
    val textPrimary: Color = Color(0xFF111111)
    val TextQuaternary: Color = Color(0xFFAAAAAA)
    val textTertiary: Color = Color(0xFF999999)
    val title: Color = Color(0xFF111111)
    fun title(): Color = title
    fun titleColor(): Color = Color(0xFF111111)
    fun titleDefault(): Color = Color(0xFF111111)
    fun titleFocused(): Color = Color(0xFF00A5AA)
    fun titleText(): Color = Color(0xFF111111)
    fun unselected(): Color = Color(0xFF00A5AA)
}
