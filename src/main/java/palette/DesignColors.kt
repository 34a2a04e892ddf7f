/*
 * Holds fixed ARGB colours for UI roles, a few as properties and most as functions that build the
 * Color on each call. Many roles share one value, but each member returns its own literal, so
 * changing one role's colour leaves the others that share its value unchanged.
 */
package palette

import androidx.compose.ui.graphics.Color

/**
 * Named colours (DesignColors) of the app, read from the PaletteColors scale by name: text gray 91 (#111111),
 * secondary gray 93, tertiary gray 94, placeholder gray 95, disabled gray 96; backgrounds white or gray 100,
 * borders and dividers gray 98; highlight mint 3 (#00A5AA), errors red 33; hues by their palette entry.
 */
object DesignColors {
    /**
     * background and bgNormal are properties; backgroundColor, cardBackground, screenBackground,
     * spinnerBackground and surfaceNormal are functions returning the same literal, and Kotlin
     * callers read the properties without parentheses.
     */
    val background: Color = Color(0xFFFFFFFF)
    fun backgroundColor(): Color = Color(0xFFFFFFFF)
    val bgNormal: Color = Color(0xFFFFFFFF)
    /**
     * border, borderColor, defaultBorder, divider and focusedBorder all return the same literal,
     * so a focused border is drawn like any other border.
     */
    fun border(): Color = Color(0xFFE8E8E8)
    fun borderColor(): Color = Color(0xFFE8E8E8)
    fun cardBackground(): Color = Color(0xFFFFFFFF)
    fun checkboxActive(): Color = Color(0xFF00A5AA)
    fun checkboxDisabled(): Color = Color(0xFFC4C4C4)
    fun defaultBorder(): Color = Color(0xFFE8E8E8)
    fun defaultStroke(): Color = Color(0xFF111111)
    /**
     * The disabled roles use two literals: backgrounds, borders, fills, lines and surfaces use
     * this one, while disabledIcon, disabledStroke, checkboxDisabled and indicatorInactive use
     * another.
     */
    fun disabledBackground(): Color = Color(0xFFD8D8D8)
    fun disabledBackgroundColor(): Color = Color(0xFFD8D8D8)
    fun disabledBorder(): Color = Color(0xFFD8D8D8)
    fun disabledFill(): Color = Color(0xFFD8D8D8)
    fun disabledIcon(): Color = Color(0xFFC4C4C4)
    fun disabledLine(): Color = Color(0xFFD8D8D8)
    fun disabledStroke(): Color = Color(0xFFC4C4C4)
    fun disabledSurface(): Color = Color(0xFFD8D8D8)
    fun divider(): Color = Color(0xFFE8E8E8)
    fun enabledBackground(): Color = Color(0xFF00A5AA)
    fun errorBorder(): Color = Color(0xFFF53C3C)
    fun focusedBorder(): Color = Color(0xFFE8E8E8)
    fun iconTint(): Color = Color(0xFF999999)
    fun indicatorActive(): Color = Color(0xFF00A5AA)
    fun indicatorInactive(): Color = Color(0xFFC4C4C4)
    fun lineDisabledBackground(): Color = Color(0xFFD8D8D8)
    /**
     * The primary roles share the literal of checkboxActive, indicatorActive and
     * enabledBackground, except primaryIcon, which returns the defaultStroke value.
     */
    fun primaryBackground(): Color = Color(0xFF00A5AA)
    fun primaryBorder(): Color = Color(0xFF00A5AA)
    fun primaryFill(): Color = Color(0xFF00A5AA)
    fun primaryIcon(): Color = Color(0xFF111111)
    fun primaryLine(): Color = Color(0xFF00A5AA)
    fun screenBackground(): Color = Color(0xFFFFFFFF)
    /**
     * secondary and secondaryFill share one value; secondaryBackground, secondaryBorder,
     * secondaryBorderColor and secondaryLine share another.
     */
    fun secondary(): Color = Color(0xFF666666)
    fun secondaryBackground(): Color = Color(0xFFF2F2F2)
    fun secondaryBorder(): Color = Color(0xFFF2F2F2)
    fun secondaryBorderColor(): Color = Color(0xFFF2F2F2)
    fun secondaryFill(): Color = Color(0xFF666666)
    fun secondaryLine(): Color = Color(0xFFF2F2F2)
    fun skeletonColor(): Color = Color(0xFFF7F7F7)
    fun spinnerBackground(): Color = Color(0xFFFFFFFF)
    fun surfaceNormal(): Color = Color(0xFFFFFFFF)
}
