/*
 * Maps badge color keys to a container color and a text color. There are five hues, each in a deep
 * and a light variant, for twenty Color fields in all. Callers pick a palette through
 * Factory.forType using the badge shape, then resolve a BadgeColor through containerColor and
 * textColor. equals, hashCode and toString are written out over the same twenty fields, so two
 * instances with equal colors compare equal, as a data class would.
 */
package kr.co.valrazo.designsystem.component.badge

import androidx.compose.ui.graphics.Color

import theme.ColorPalette

import badge.BadgeColor
import badge.BadgeShape

/**
 * Every field is a read-only val with a default, so an instance never changes and callers override
 * only the colors they need. Deep variants default to white text on a saturated container, except
 * where a constructor argument says otherwise.
 */
class HDSBadgeColors(
    val deepRedContainerColor: Color = ColorPalette.Red,
    val deepRedTextColor: Color = ColorPalette.White,
    val lightRedContainerColor: Color = ColorPalette.LightRed,
    val lightRedTextColor: Color = ColorPalette.Red,

    val deepGrayContainerColor: Color = ColorPalette.DarkGray,
    val deepGrayTextColor: Color = ColorPalette.White,
    val lightGrayContainerColor: Color = ColorPalette.LightGray,
    val lightGrayTextColor: Color = ColorPalette.DarkGray,

    val deepYellowContainerColor: Color = ColorPalette.Yellow,
    val deepYellowTextColor: Color = ColorPalette.White,
    val lightYellowContainerColor: Color = ColorPalette.LightYellow,
    val lightYellowTextColor: Color = ColorPalette.DarkYellow,

    val deepPurpleContainerColor: Color = ColorPalette.Purple,
    val deepPurpleTextColor: Color = ColorPalette.White,
    val lightPurpleContainerColor: Color = ColorPalette.LightPurple,
    val lightPurpleTextColor: Color = ColorPalette.Purple,

    val deepMintContainerColor: Color = ColorPalette.Mint,
    val deepMintTextColor: Color = ColorPalette.White,
    val lightMintContainerColor: Color = ColorPalette.LightMint,
    val lightMintTextColor: Color = ColorPalette.Mint,
) {

    /**
     * Returns the container field matching the key. There is no else branch, so this when
     * expression must cover every BadgeColor value, and adding a value to BadgeColor will not
     * compile until a branch is added here. For example, DEEP_RED gives ColorPalette.Red on
     * defaultColors but ColorPalette.AccentRed on lightColors.
     */
    fun containerColor(color: BadgeColor) = when (color) {
        BadgeColor.DEEP_RED -> deepRedContainerColor
        BadgeColor.LIGHT_RED -> lightRedContainerColor
        BadgeColor.DEEP_GRAY -> deepGrayContainerColor
        BadgeColor.LIGHT_GRAY -> lightGrayContainerColor
        BadgeColor.DEEP_YELLOW -> deepYellowContainerColor
        BadgeColor.LIGHT_YELLOW -> lightYellowContainerColor
        BadgeColor.DEEP_PURPLE -> deepPurpleContainerColor
        BadgeColor.LIGHT_PURPLE -> lightPurpleContainerColor
        BadgeColor.DEEP_MINT -> deepMintContainerColor
        BadgeColor.LIGHT_MINT -> lightMintContainerColor
    }

    /**
     * Same mapping as containerColor but for text. It also has no else branch, so a new BadgeColor
     * needs a branch here as well. Neither Factory preset overrides a text color, so both give the
     * same result here, e.g. DEEP_RED gives ColorPalette.White.
     */
    fun textColor(color: BadgeColor) = when (color) {
        BadgeColor.DEEP_RED -> deepRedTextColor
        BadgeColor.LIGHT_RED -> lightRedTextColor
        BadgeColor.DEEP_GRAY -> deepGrayTextColor
        BadgeColor.LIGHT_GRAY -> lightGrayTextColor
        BadgeColor.DEEP_YELLOW -> deepYellowTextColor
        BadgeColor.LIGHT_YELLOW -> lightYellowTextColor
        BadgeColor.DEEP_PURPLE -> deepPurpleTextColor
        BadgeColor.LIGHT_PURPLE -> lightPurpleTextColor
        BadgeColor.DEEP_MINT -> deepMintTextColor
        BadgeColor.LIGHT_MINT -> lightMintTextColor
    }

    /**
     * The class is not open, so the `is` check only admits HDSBadgeColors itself. The fields are
     * compared in declaration order, and the method returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HDSBadgeColors) return false

        if (deepRedContainerColor != other.deepRedContainerColor) return false
        if (deepRedTextColor != other.deepRedTextColor) return false
        if (lightRedContainerColor != other.lightRedContainerColor) return false
        if (lightRedTextColor != other.lightRedTextColor) return false

        if (deepGrayContainerColor != other.deepGrayContainerColor) return false
        if (deepGrayTextColor != other.deepGrayTextColor) return false
        if (lightGrayContainerColor != other.lightGrayContainerColor) return false
        if (lightGrayTextColor != other.lightGrayTextColor) return false

        if (deepYellowContainerColor != other.deepYellowContainerColor) return false
        if (deepYellowTextColor != other.deepYellowTextColor) return false
        if (lightYellowContainerColor != other.lightYellowContainerColor) return false
        if (lightYellowTextColor != other.lightYellowTextColor) return false

        if (deepPurpleContainerColor != other.deepPurpleContainerColor) return false
        if (deepPurpleTextColor != other.deepPurpleTextColor) return false
        if (lightPurpleContainerColor != other.lightPurpleContainerColor) return false
        if (lightPurpleTextColor != other.lightPurpleTextColor) return false

        if (deepMintContainerColor != other.deepMintContainerColor) return false
        if (deepMintTextColor != other.deepMintTextColor) return false
        if (lightMintContainerColor != other.lightMintContainerColor) return false
        if (lightMintTextColor != other.lightMintTextColor) return false

        return true
    }

    /**
     * Folds all twenty fields with the usual multiply-by-31 step over the same fields equals
     * checks, so equal instances hash alike. Int overflow simply wraps, and field order changes
     * the result.
     */
    override fun hashCode(): Int {
        var result = deepRedContainerColor.hashCode()
        result = 31 * result + deepRedTextColor.hashCode()
        result = 31 * result + lightRedContainerColor.hashCode()
        result = 31 * result + lightRedTextColor.hashCode()
        result = 31 * result + deepGrayContainerColor.hashCode()
        result = 31 * result + deepGrayTextColor.hashCode()
        result = 31 * result + lightGrayContainerColor.hashCode()
        result = 31 * result + lightGrayTextColor.hashCode()
        result = 31 * result + deepYellowContainerColor.hashCode()
        result = 31 * result + deepYellowTextColor.hashCode()
        result = 31 * result + lightYellowContainerColor.hashCode()
        result = 31 * result + lightYellowTextColor.hashCode()
        result = 31 * result + deepPurpleContainerColor.hashCode()
        result = 31 * result + deepPurpleTextColor.hashCode()
        result = 31 * result + lightPurpleContainerColor.hashCode()
        result = 31 * result + lightPurpleTextColor.hashCode()
        result = 31 * result + deepMintContainerColor.hashCode()
        result = 31 * result + deepMintTextColor.hashCode()
        result = 31 * result + lightMintContainerColor.hashCode()
        result = 31 * result + lightMintTextColor.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order.
     */
    override fun toString(): String {
        return "HDSBadgeColors(" +
            "deepRedContainerColor=$deepRedContainerColor, " +
            "deepRedTextColor=$deepRedTextColor, " +
            "lightRedContainerColor=$lightRedContainerColor, " +
            "lightRedTextColor=$lightRedTextColor, " +
            "deepGrayContainerColor=$deepGrayContainerColor, " +
            "deepGrayTextColor=$deepGrayTextColor, " +
            "lightGrayContainerColor=$lightGrayContainerColor, " +
            "lightGrayTextColor=$lightGrayTextColor, " +
            "deepYellowContainerColor=$deepYellowContainerColor, " +
            "deepYellowTextColor=$deepYellowTextColor, " +
            "lightYellowContainerColor=$lightYellowContainerColor, " +
            "lightYellowTextColor=$lightYellowTextColor, " +
            "deepPurpleContainerColor=$deepPurpleContainerColor, " +
            "deepPurpleTextColor=$deepPurpleTextColor, " +
            "lightPurpleContainerColor=$lightPurpleContainerColor, " +
            "lightPurpleTextColor=$lightPurpleTextColor, " +
            "deepMintContainerColor=$deepMintContainerColor, " +
            "deepMintTextColor=$deepMintTextColor, " +
            "lightMintContainerColor=$lightMintContainerColor, " +
            "lightMintTextColor=${lightMintTextColor})"
    }

    /**
     * Both presets are built once when the companion initializes, and every forType call returns
     * one of these two shared instances. That is workable only because all fields are immutable
     * vals.
     */
    companion object Factory {
        val defaultColors: HDSBadgeColors = HDSBadgeColors()
        /**
         * Only the deep red and deep mint containers differ from the defaults. The other eighteen
         * fields match defaultColors, yet the two presets are not equal.
         */
        val lightColors: HDSBadgeColors = HDSBadgeColors(
            deepRedContainerColor = ColorPalette.AccentRed,
            deepMintContainerColor = ColorPalette.AccentMint,
        )

        /**
         * Each of the three round-ish shapes (DOT, CIRCLE and CAPSULE) gets the accent preset,
         * while RECTANGLE gets the plain defaults. With no else branch, a new BadgeShape must be
         * added here before this compiles.
         */
        fun forType(type: BadgeShape): HDSBadgeColors = when (type) {
            BadgeShape.DOT -> lightColors
            BadgeShape.CIRCLE -> lightColors
            BadgeShape.CAPSULE -> lightColors
            BadgeShape.RECTANGLE -> defaultColors
        }
    }
}
