/*
 * Holds the colors for a password input and resolves them from its input state, with one lookup
 * each for background, border, help text, placeholder and typed text. Every lookup checks Disabled
 * first, so Disabled overrides each part. Only border and help text also react to Error, and only
 * the border reacts to Focused and Typing. Cursor and delete icon colors are plain fields with no
 * state lookup. Each default comes from the app palette and can be replaced through the
 * constructor.
 */
package kr.co.valrazo.designsystem.component.textfield

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import inputstate.InputState
import app.ui.palette.DarkColorScheme
import app.ui.palette.ValrazoColors
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors

data class HDSPasswordColors(
    val backgroundColor: Color = ValrazoColors.background(),
    val disabledBackgroundColor: Color = DesignColors.disabledBackground(),
    val borderColor: Color = DesignColors.border(),
    val disabledBorderColor: Color = DesignColors.disabledBorder(),
    val focusedBorderColor: Color = DesignColors.focusedBorder(),
    val errorBorderColor: Color = DesignColors.errorBorder(),
    val placeholderTextColor: Color = TextColors.tertiary(),
    val disabledPlaceholderTextColor: Color = TextColors.disabled(),
    val textColor: Color = TextColors.primary(),
    val disabledTextColor: Color = TextColors.disabled(),
    val cursorColor: Color = TextColors.accent(),
    val deleteIconColor: Color = TextColors.tertiary(),
    // Help Text Colors
    val helpTextColor: Color = TextColors.secondary(),
    val disabledHelpTextColor: Color = TextColors.disabled(),
    val errorHelpTextColor: Color = TextColors.error()
) {

    fun backgroundColorFor(
        state: InputState
    ): Color {
        return when (state) {
            InputState.Disabled -> disabledBackgroundColor
            else -> backgroundColor
        }
    }

    fun borderColorFor(
        state: InputState
    ): Color {
        // Disabled is matched before Error, so a disabled field never shows the error border.
        // Focused and Typing share the focused color.
        return when (state) {
            InputState.Disabled -> disabledBorderColor
            InputState.Error -> errorBorderColor
            InputState.Focused, InputState.Typing -> focusedBorderColor
            else -> borderColor
        }
    }

    fun helpTextColorFor(
        state: InputState
    ): Color {
        // Error uses the error help color, and every other non-disabled state keeps the secondary
        // color.
        return when (state) {
            InputState.Disabled -> disabledHelpTextColor
            InputState.Error -> errorHelpTextColor
            else -> helpTextColor
        }
    }

    fun placeholderTextColorFor(
        state: InputState
    ): Color {
        return when (state) {
            InputState.Disabled -> disabledPlaceholderTextColor
            else -> placeholderTextColor
        }
    }

    fun textColorFor(
        state: InputState
    ): Color {
        return when (state) {
            InputState.Disabled -> disabledTextColor
            else -> textColor
        }
    }
}
