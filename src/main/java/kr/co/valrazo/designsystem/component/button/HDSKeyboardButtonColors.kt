/*
 * Picks the keyboard button's background and text color from its enabled state, using palette
 * defaults.
 */
package kr.co.valrazo.designsystem.component.button

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import component.ButtonEnabledState
import app.ui.palette.ValrazoColors
import app.ui.palette.LightColorScheme

/**
 * By default both text colors are white, so a disabled key differs from an enabled one only by its
 * background.
 */
data class HDSKeyboardButtonColors(
    val backgroundColor: Color = DesignColors.enabledBackground(),
    val disabledBackgroundColor: Color = DesignColors.disabledBackground(),
    val textColor: Color = ValrazoColors.white(),
    val disabledTextColor: Color = ValrazoColors.white(),
) {
    fun getBackgroundColor(state: ButtonEnabledState) = when (state) {
        ButtonEnabledState.Enabled -> backgroundColor
        ButtonEnabledState.Disabled -> disabledBackgroundColor
    }

    /**
     * Enabled gives textColor and Disabled gives disabledTextColor.
     */
    fun getTextColor(state: ButtonEnabledState) = when (state) {
        ButtonEnabledState.Enabled -> textColor
        ButtonEnabledState.Disabled -> disabledTextColor
    }
}
