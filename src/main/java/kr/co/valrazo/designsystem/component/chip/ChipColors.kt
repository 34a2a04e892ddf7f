/*
 * Holds the colors a chip uses for background, border, text, highlight and icon tint, each split
 * by chip style (Solid or Line) and chip state (Enabled, Disabled or Selected), which gives thirty
 * constructor properties. Callers pass a style and a state to one of the five getters, which pick
 * exactly one stored color through nested `when` expressions. Icon tint also takes the icon, and
 * returns null for Icon2D and Icon3D icons before style or state are looked at. equals, hashCode
 * and toString cover all thirty properties, so two instances built from the same colors compare
 * equal.
 */
package kr.co.valrazo.designsystem.component.chip

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import app.icon.ChipState
import app.icon.ChipStyle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import colors.BaseColors
import app.ui.palette.DarkColorScheme
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors

/**
 * Every property has a default from the palette objects; Kotlin evaluates a default only when that
 * argument is omitted, each time the constructor runs. Some defaults share a source: solid
 * selected background and border both use BaseColors.selectedFill(), so a default selected solid
 * chip has a border the same color as its fill. Solid selected text and icon tint both default to
 * BaseColors.surface(), the same color as the enabled background. A new property must also be
 * added to equals, hashCode and toString, or instances that differ only in it will compare equal
 * and hash alike.
 */
class ChipColors(
    val solidDisabledBackgroundColor: Color = DesignColors.disabledFill(),
    val solidEnabledBackgroundColor: Color = BaseColors.surface(),
    val solidSelectedBackgroundColor: Color = BaseColors.selectedFill(),
    val lineDisabledBackgroundColor: Color = DesignColors.disabledFill(),
    val lineEnabledBackgroundColor: Color = BaseColors.surface(),
    val lineSelectedBackgroundColor: Color = BaseColors.lineSelectedFill(),

    val solidDisabledBorderColor: Color = DesignColors.disabledStroke(),
    val solidEnabledBorderColor: Color = DesignColors.defaultStroke(),
    val solidSelectedBorderColor: Color = BaseColors.selectedFill(),
    val lineDisabledBorderColor: Color = DesignColors.disabledStroke(),
    val lineEnabledBorderColor: Color = DesignColors.defaultStroke(),
    val lineSelectedBorderColor: Color = BaseColors.lineSelectedStroke(),

    val solidDisabledTextColor: Color = TextColors.disabled(),
    val solidEnabledTextColor: Color = TextColors.normal(),
    val solidSelectedTextColor: Color = BaseColors.surface(),
    val solidDisabledHighlightColor: Color = TextColors.disabled(),
    val solidEnabledHighlightColor: Color = TextColors.solidHighlight(),
    val solidSelectedHighlightColor: Color = TextColors.solidHighlight(),
    val lineDisabledTextColor: Color = TextColors.disabled(),
    val lineEnabledTextColor: Color = TextColors.normal(),
    val lineSelectedTextColor: Color = BaseColors.lineSelectedContent(),
    val lineDisabledHighlightColor: Color = TextColors.disabled(),
    val lineEnabledHighlightColor: Color = TextColors.lineHighlight(),
    val lineSelectedHighlightColor: Color = TextColors.lineHighlight(),

    val solidDisabledIconTintColor: Color = BaseColors.iconDisabled(),
    val solidEnabledIconTintColor: Color = BaseColors.iconEnabled(),
    val solidSelectedIconTintColor: Color = BaseColors.surface(),
    val lineDisabledIconTintColor: Color = BaseColors.iconDisabled(),
    val lineEnabledIconTintColor: Color = BaseColors.iconEnabled(),
    val lineSelectedIconTintColor: Color = BaseColors.lineSelectedContent(),
) {

    // The outer `when` picks the style and the inner one picks the state; both are expressions
    // with no else branch, so the compiler requires them to cover every style and state. For
    // example, (Line, Selected) gives lineSelectedBackgroundColor, which by default is
    // BaseColors.lineSelectedFill().
    fun getBackgroundColor(
        style: ChipStyle,
        state: ChipState,
    ): Color = when (style) {
        // Solid branch: the solid-prefixed background properties, one per state.
        ChipStyle.Solid -> when (state) {
            ChipState.Enabled -> solidEnabledBackgroundColor
            ChipState.Disabled -> solidDisabledBackgroundColor
            ChipState.Selected -> solidSelectedBackgroundColor
        }
        // Line branch: the same lookup, reading the line-prefixed properties.
        ChipStyle.Line -> when (state) {
            ChipState.Enabled -> lineEnabledBackgroundColor
            ChipState.Disabled -> lineDisabledBackgroundColor
            ChipState.Selected -> lineSelectedBackgroundColor
        }
    }

    // Same two-level lookup as getBackgroundColor but over the border properties. With defaults,
    // Enabled gives DesignColors.defaultStroke() and Disabled gives DesignColors.disabledStroke()
    // in both styles, so only Selected borders differ between Solid and Line.
    fun getBorderColor(
        style: ChipStyle,
        state: ChipState,
    ): Color = when (style) {
        ChipStyle.Solid -> when (state) {
            ChipState.Enabled -> solidEnabledBorderColor
            ChipState.Disabled -> solidDisabledBorderColor
            ChipState.Selected -> solidSelectedBorderColor
        }
        ChipStyle.Line -> when (state) {
            ChipState.Enabled -> lineEnabledBorderColor
            ChipState.Disabled -> lineDisabledBorderColor
            ChipState.Selected -> lineSelectedBorderColor
        }
    }

    // Looks up the text color by style, then state. With defaults, (Solid, Selected) gives
    // BaseColors.surface() and (Line, Selected) gives BaseColors.lineSelectedContent(); Enabled
    // and Disabled match across the two styles.
    fun getTextColor(
        style: ChipStyle,
        state: ChipState,
    ): Color = when (style) {
        ChipStyle.Solid -> when (state) {
            ChipState.Enabled -> solidEnabledTextColor
            ChipState.Disabled -> solidDisabledTextColor
            ChipState.Selected -> solidSelectedTextColor
        }
        ChipStyle.Line -> when (state) {
            ChipState.Enabled -> lineEnabledTextColor
            ChipState.Disabled -> lineDisabledTextColor
            ChipState.Selected -> lineSelectedTextColor
        }
    }

    // Looks up the highlight color, kept apart from the plain text color. With defaults, Enabled
    // and Selected share one highlight per style (TextColors.solidHighlight() or
    // TextColors.lineHighlight()), and Disabled falls back to TextColors.disabled(), the same as
    // disabled text.
    fun getHighlightColor(
        style: ChipStyle,
        state: ChipState,
    ): Color = when (style) {
        ChipStyle.Solid -> when (state) {
            ChipState.Enabled -> solidEnabledHighlightColor
            ChipState.Disabled -> solidDisabledHighlightColor
            ChipState.Selected -> solidSelectedHighlightColor
        }
        ChipStyle.Line -> when (state) {
            ChipState.Enabled -> lineEnabledHighlightColor
            ChipState.Disabled -> lineDisabledHighlightColor
            ChipState.Selected -> lineSelectedHighlightColor
        }
    }

    // Icon2D and Icon3D icons get no tint.
    fun getIconTintColor(
        style: ChipStyle,
        state: ChipState,
        icon: HdsIcon,
    ): Color? {
        // The icon type check comes first, so for these two kinds the style and state arguments do
        // not change the result. Any other HdsIcon goes through the same style-then-state lookup
        // as the other getters and always gets a non-null color.
        return if (icon is HdsIcon.Icon2D || icon is HdsIcon.Icon3D) null
        else when (style) {
            ChipStyle.Solid -> when (state) {
                ChipState.Enabled -> solidEnabledIconTintColor
                ChipState.Disabled -> solidDisabledIconTintColor
                ChipState.Selected -> solidSelectedIconTintColor
            }
            ChipStyle.Line -> when (state) {
                ChipState.Enabled -> lineEnabledIconTintColor
                ChipState.Disabled -> lineDisabledIconTintColor
                ChipState.Selected -> lineSelectedIconTintColor
            }
        }
    }

    // Checks each of the thirty properties in turn and returns false at the first one that
    // differs, so it stops as soon as a difference is found.
    override fun equals(other: Any?): Boolean {
        // A reference to the same instance needs no property checks.
        if (this === other) return true
        // The class is final by Kotlin default, so this `is` check matches only ChipColors
        // instances and keeps equals symmetric. The smart cast after it lets `other` properties be
        // read directly.
        if (other !is ChipColors) return false

        // The groups follow constructor order: background, border, text with highlight, then icon
        // tint.
        if (solidDisabledBackgroundColor != other.solidDisabledBackgroundColor) return false
        if (solidEnabledBackgroundColor != other.solidEnabledBackgroundColor) return false
        if (solidSelectedBackgroundColor != other.solidSelectedBackgroundColor) return false
        if (lineDisabledBackgroundColor != other.lineDisabledBackgroundColor) return false
        if (lineEnabledBackgroundColor != other.lineEnabledBackgroundColor) return false
        if (lineSelectedBackgroundColor != other.lineSelectedBackgroundColor) return false

        if (solidDisabledBorderColor != other.solidDisabledBorderColor) return false
        if (solidEnabledBorderColor != other.solidEnabledBorderColor) return false
        if (solidSelectedBorderColor != other.solidSelectedBorderColor) return false
        if (lineDisabledBorderColor != other.lineDisabledBorderColor) return false
        if (lineEnabledBorderColor != other.lineEnabledBorderColor) return false
        if (lineSelectedBorderColor != other.lineSelectedBorderColor) return false

        if (solidDisabledTextColor != other.solidDisabledTextColor) return false
        if (solidEnabledTextColor != other.solidEnabledTextColor) return false
        if (solidSelectedTextColor != other.solidSelectedTextColor) return false
        if (solidDisabledHighlightColor != other.solidDisabledHighlightColor) return false
        if (solidEnabledHighlightColor != other.solidEnabledHighlightColor) return false
        if (solidSelectedHighlightColor != other.solidSelectedHighlightColor) return false
        if (lineDisabledTextColor != other.lineDisabledTextColor) return false
        if (lineEnabledTextColor != other.lineEnabledTextColor) return false
        if (lineSelectedTextColor != other.lineSelectedTextColor) return false
        if (lineDisabledHighlightColor != other.lineDisabledHighlightColor) return false
        if (lineEnabledHighlightColor != other.lineEnabledHighlightColor) return false
        if (lineSelectedHighlightColor != other.lineSelectedHighlightColor) return false

        if (solidDisabledIconTintColor != other.solidDisabledIconTintColor) return false
        if (solidEnabledIconTintColor != other.solidEnabledIconTintColor) return false
        if (solidSelectedIconTintColor != other.solidSelectedIconTintColor) return false
        if (lineDisabledIconTintColor != other.lineDisabledIconTintColor) return false
        if (lineEnabledIconTintColor != other.lineEnabledIconTintColor) return false
        if (lineSelectedIconTintColor != other.lineSelectedIconTintColor) return false

        return true
    }

    // Combines the property hashes in the same order as equals, so instances that are equal also
    // hash alike. Each step multiplies the running value by 31 and adds the next hash; Int
    // overflow wraps around without error, so this never throws.
    override fun hashCode(): Int {
        // The first property seeds the result rather than a fixed start value.
        var result = solidDisabledBackgroundColor.hashCode()
        result = 31 * result + solidEnabledBackgroundColor.hashCode()
        result = 31 * result + solidSelectedBackgroundColor.hashCode()
        result = 31 * result + lineDisabledBackgroundColor.hashCode()
        result = 31 * result + lineEnabledBackgroundColor.hashCode()
        result = 31 * result + lineSelectedBackgroundColor.hashCode()

        result = 31 * result + solidDisabledBorderColor.hashCode()
        result = 31 * result + solidEnabledBorderColor.hashCode()
        result = 31 * result + solidSelectedBorderColor.hashCode()
        result = 31 * result + lineDisabledBorderColor.hashCode()
        result = 31 * result + lineEnabledBorderColor.hashCode()
        result = 31 * result + lineSelectedBorderColor.hashCode()

        result = 31 * result + solidDisabledTextColor.hashCode()
        result = 31 * result + solidEnabledTextColor.hashCode()
        result = 31 * result + solidSelectedTextColor.hashCode()
        result = 31 * result + solidDisabledHighlightColor.hashCode()
        result = 31 * result + solidEnabledHighlightColor.hashCode()
        result = 31 * result + solidSelectedHighlightColor.hashCode()
        result = 31 * result + lineDisabledTextColor.hashCode()
        result = 31 * result + lineEnabledTextColor.hashCode()
        result = 31 * result + lineSelectedTextColor.hashCode()
        result = 31 * result + lineDisabledHighlightColor.hashCode()
        result = 31 * result + lineEnabledHighlightColor.hashCode()
        result = 31 * result + lineSelectedHighlightColor.hashCode()

        result = 31 * result + solidDisabledIconTintColor.hashCode()
        result = 31 * result + solidEnabledIconTintColor.hashCode()
        result = 31 * result + solidSelectedIconTintColor.hashCode()
        result = 31 * result + lineDisabledIconTintColor.hashCode()
        result = 31 * result + lineEnabledIconTintColor.hashCode()
        result = 31 * result + lineSelectedIconTintColor.hashCode()

        return result
    }

    // Lists all thirty properties as name=value pairs in constructor order. The text starts with
    // "HDSChipColors(", not the class name, so searches in logs should look for that prefix.
    override fun toString() = "HDSChipColors(" +
        "solidDisabledBackgroundColor=$solidDisabledBackgroundColor, " +
        "solidEnabledBackgroundColor=$solidEnabledBackgroundColor, " +
        "solidSelectedBackgroundColor=$solidSelectedBackgroundColor, " +
        "lineDisabledBackgroundColor=$lineDisabledBackgroundColor, " +
        "lineEnabledBackgroundColor=$lineEnabledBackgroundColor, " +
        "lineSelectedBackgroundColor=$lineSelectedBackgroundColor, " +
        "solidDisabledBorderColor=$solidDisabledBorderColor, " +
        "solidEnabledBorderColor=$solidEnabledBorderColor, " +
        "solidSelectedBorderColor=$solidSelectedBorderColor, " +
        "lineDisabledBorderColor=$lineDisabledBorderColor, " +
        "lineEnabledBorderColor=$lineEnabledBorderColor, " +
        "lineSelectedBorderColor=$lineSelectedBorderColor, " +
        "solidDisabledTextColor=$solidDisabledTextColor, " +
        "solidEnabledTextColor=$solidEnabledTextColor, " +
        "solidSelectedTextColor=$solidSelectedTextColor, " +
        "solidDisabledHighlightColor=$solidDisabledHighlightColor, " +
        "solidEnabledHighlightColor=$solidEnabledHighlightColor, " +
        "solidSelectedHighlightColor=$solidSelectedHighlightColor, " +
        "lineDisabledTextColor=$lineDisabledTextColor, " +
        "lineEnabledTextColor=$lineEnabledTextColor, " +
        "lineSelectedTextColor=$lineSelectedTextColor, " +
        "lineDisabledHighlightColor=$lineDisabledHighlightColor, " +
        "lineEnabledHighlightColor=$lineEnabledHighlightColor, " +
        "lineSelectedHighlightColor=$lineSelectedHighlightColor, " +
        "solidDisabledIconTintColor=$solidDisabledIconTintColor, " +
        "solidEnabledIconTintColor=$solidEnabledIconTintColor, " +
        "solidSelectedIconTintColor=$solidSelectedIconTintColor, " +
        "lineDisabledIconTintColor=$lineDisabledIconTintColor, " +
        "lineEnabledIconTintColor=$lineEnabledIconTintColor, " +
        "lineSelectedIconTintColor=$lineSelectedIconTintColor" +
        ")"
}
