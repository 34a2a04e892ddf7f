package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.graphics.Color
import color.PaletteColors
import app.ui.palette.TextColors
import component.ButtonPriority4
import component.ButtonState

/**
 * Backgrounds default to Color.Unspecified, so no background color is set unless the caller passes
 * one. Secondary text and icon colors both default to PaletteColors.secondary().
 */
data class HDSTextButtonColors(
    val disabledBackgroundColor: Color = Color.Unspecified,
    val primaryBackgroundColor: Color = Color.Unspecified,
    val secondaryBackgroundColor: Color = Color.Unspecified,
    val disabledTextColor: Color = TextColors.disabled(),
    val primaryTextColor: Color = TextColors.primary(),
    val secondaryTextColor: Color = PaletteColors.secondary(),
    val disabledIconColor: Color = PaletteColors.disabledIcon(),
    val primaryIconColor: Color = PaletteColors.primaryIcon(),
    val secondaryIconColor: Color = PaletteColors.secondary(),
) {
    /**
     * State is checked before priority, so a disabled button gets the disabled color whatever its
     * priority. Every other state falls through to the priority lookup.
     */
    fun getBackgroundColor(priority: ButtonPriority4, state: ButtonState): Color {
        return when (state) {
            ButtonState.Disabled -> disabledBackgroundColor
            else -> when (priority) {
                ButtonPriority4.Primary -> primaryBackgroundColor
                ButtonPriority4.Secondary -> secondaryBackgroundColor
            }
        }
    }

    fun getIconColor(priority: ButtonPriority4, state: ButtonState): Color {
        return when (state) {
            ButtonState.Disabled -> disabledIconColor
            else -> when (priority) {
                ButtonPriority4.Primary -> primaryIconColor
                ButtonPriority4.Secondary -> secondaryIconColor
            }
        }
    }

    fun getTextColor(priority: ButtonPriority4, state: ButtonState): Color {
        return when (state) {
            ButtonState.Disabled -> disabledTextColor
            else -> when (priority) {
                ButtonPriority4.Primary -> primaryTextColor
                ButtonPriority4.Secondary -> secondaryTextColor
            }
        }
    }
}
