/*
 * Chooses a text button's background, text and icon colors from its priority and state. Each
 * getter checks the state first: Disabled returns the disabled color whatever the priority, and
 * any other state picks the primary or secondary color by priority. Defaults come from palette
 * functions called when an instance is built.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.graphics.Color
import palette.DesignColors
import app.ui.palette.TextColors
import component.ButtonPriority
import component.ButtonState

/**
 * Backgrounds default to Color.Unspecified, so no background color is set unless the caller passes
 * one. Secondary text and icon colors both default to DesignColors.secondary().
 */
data class HDSTextButtonColors(
    val disabledBackgroundColor: Color = Color.Unspecified,
    val primaryBackgroundColor: Color = Color.Unspecified,
    val secondaryBackgroundColor: Color = Color.Unspecified,
    val disabledTextColor: Color = TextColors.disabled(),
    val primaryTextColor: Color = TextColors.primary(),
    val secondaryTextColor: Color = DesignColors.secondary(),
    val disabledIconColor: Color = DesignColors.disabledIcon(),
    val primaryIconColor: Color = DesignColors.primaryIcon(),
    val secondaryIconColor: Color = DesignColors.secondary(),
) {
    /**
     * Example: Primary with state Disabled yields disabledBackgroundColor, not
     * primaryBackgroundColor, because the state check runs first.
     */
    fun getBackgroundColor(priority: ButtonPriority, state: ButtonState): Color {
        return when (state) {
            ButtonState.Disabled -> disabledBackgroundColor
            else -> when (priority) {
                // This inner when has no else branch, so adding a ButtonPriority value stops all
                // three getters from compiling until it is mapped. A new ButtonState value needs
                // no change and falls through to these priority colors.
                ButtonPriority.Primary -> primaryBackgroundColor
                ButtonPriority.Secondary -> secondaryBackgroundColor
            }
        }
    }

    fun getIconColor(priority: ButtonPriority, state: ButtonState): Color {
        return when (state) {
            ButtonState.Disabled -> disabledIconColor
            else -> when (priority) {
                ButtonPriority.Primary -> primaryIconColor
                ButtonPriority.Secondary -> secondaryIconColor
            }
        }
    }

    /**
     * Default text colors come from TextColors for disabled and primary, but secondary uses
     * DesignColors, the same source as the secondary icon.
     */
    fun getTextColor(priority: ButtonPriority, state: ButtonState): Color {
        return when (state) {
            ButtonState.Disabled -> disabledTextColor
            else -> when (priority) {
                ButtonPriority.Primary -> primaryTextColor
                ButtonPriority.Secondary -> secondaryTextColor
            }
        }
    }
}
