/*
 * Picks the background, border, text and icon colors of a line button from its priority and state.
 * Each getter first checks for the Disabled state and returns the one disabled color for that
 * part, whatever the priority. For any other state it chooses between the primary and secondary
 * color through an exhaustive when on ButtonPriority. All four getters follow this same shape.
 */
package kr.co.valrazo.designsystem.component.button

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import component.ButtonPriority
import component.LineButtonState
import app.ui.palette.ValrazoColors
import app.ui.palette.DarkColorScheme
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors

/**
 * By default both priorities share a white background. Secondary text and icon both use
 * secondaryContent, so the border and text color are what tell the two priorities apart visually.
 */
data class HDSLineButtonColors(
    val disabledBackgroundColor: Color = DesignColors.lineDisabledBackground(),
    val primaryBackgroundColor: Color = ValrazoColors.white(),
    val secondaryBackgroundColor: Color = ValrazoColors.white(),
    val disabledBorderColor: Color = DesignColors.disabledBorder(),
    val primaryBorderColor: Color = DesignColors.primaryBorder(),
    val secondaryBorderColor: Color = DesignColors.secondaryBorder(),
    val disabledTextColor: Color = TextColors.disabled(),
    val primaryTextColor: Color = TextColors.primary(),
    val secondaryTextColor: Color = ValrazoColors.secondaryContent(),
    val disabledIconColor: Color = ValrazoColors.disabledIcon(),
    val primaryIconColor: Color = ValrazoColors.primaryIcon(),
    val secondaryIconColor: Color = ValrazoColors.secondaryContent(),
) {
    /**
     * Disabled is checked before priority. For example, (Secondary, Disabled) returns
     * disabledBackgroundColor, while (Secondary, any other state) returns
     * secondaryBackgroundColor.
     */
    fun getBackgroundColor(priority: ButtonPriority, state: LineButtonState) =
        if (state == LineButtonState.Disabled) {
            disabledBackgroundColor
        } else {
            when (priority) {
                ButtonPriority.Primary -> primaryBackgroundColor
                ButtonPriority.Secondary -> secondaryBackgroundColor
            }
        }

    /**
     * For example, getBorderColor(Primary, Disabled) returns disabledBorderColor and not
     * primaryBorderColor, because the state check comes first.
     */
    fun getBorderColor(priority: ButtonPriority, state: LineButtonState) =
        if (state == LineButtonState.Disabled) {
            disabledBorderColor
        } else {
            when (priority) {
                ButtonPriority.Primary -> primaryBorderColor
                ButtonPriority.Secondary -> secondaryBorderColor
            }
        }

    /**
     * States other than Disabled are not told apart, so every non-disabled state of one priority
     * gets the same text color.
     */
    fun getTextColor(priority: ButtonPriority, state: LineButtonState) =
        if (state == LineButtonState.Disabled) {
            disabledTextColor
        } else {
            when (priority) {
                ButtonPriority.Primary -> primaryTextColor
                ButtonPriority.Secondary -> secondaryTextColor
            }
        }

    /**
     * With the defaults, the Secondary icon color equals the Secondary text color, since both come
     * from secondaryContent.
     */
    fun getIconColor(priority: ButtonPriority, state: LineButtonState) =
        if (state == LineButtonState.Disabled) {
            disabledIconColor
        } else {
            when (priority) {
                ButtonPriority.Primary -> primaryIconColor
                ButtonPriority.Secondary -> secondaryIconColor
            }
        }
}
