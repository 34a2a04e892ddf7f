/*
 * Resolves a solid button's background, text and icon colors from its priority and state. Every
 * lookup checks the state first. Disabled returns its single color whatever the priority, and any
 * other state falls through to a choice between Primary and Secondary.
 */
package kr.co.valrazo.designsystem.component.button

import palette.DesignColors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import app.ui.palette.ValrazoColors
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors
import component.ButtonPriority
import component.ButtonState

/**
 * The defaults are read from the palette objects when an instance is built, and callers can
 * override any single color with a named argument or copy.
 */
@Immutable
data class HDSSolidButtonColors(
    val disabledBackgroundColor: Color = DesignColors.disabledBackground(),
    val primaryBackgroundColor: Color = DesignColors.primaryBackground(),
    val secondaryBackgroundColor: Color = DesignColors.secondaryBackground(),
    val disabledTextColor: Color = ValrazoColors.onSolid(),
    val primaryTextColor: Color = ValrazoColors.onSolid(),
    val secondaryTextColor: Color = TextColors.secondary(),
    val disabledIconColor: Color = ValrazoColors.onSolid(),
    val primaryIconColor: Color = ValrazoColors.onSolid(),
    val secondaryIconColor: Color = ValrazoColors.iconSecondary(),
) {
    fun backgroundColor(priority: ButtonPriority, state: ButtonState): Color{
        return when(state) {
            // For example, a Secondary button in the Disabled state gets disabledBackgroundColor,
            // not secondaryBackgroundColor.
            ButtonState.Disabled ->disabledBackgroundColor
            else -> when (priority) {
                ButtonPriority.Primary -> primaryBackgroundColor
                ButtonPriority.Secondary -> secondaryBackgroundColor
            }
        }
    }

    /**
     * By default the Disabled and Primary text colors are the same, so for a Primary button only
     * the background shows that it is disabled.
     */
    fun textColor(priority: ButtonPriority, state: ButtonState): Color{
        return when(state) {
            ButtonState.Disabled -> disabledTextColor
            else -> when (priority) {
                ButtonPriority.Primary -> primaryTextColor
                ButtonPriority.Secondary -> secondaryTextColor
            }
        }
    }

    /**
     * Follows the same order as the other lookups. For example, an enabled Secondary button gets
     * the secondary icon color, while a disabled one gets the same default color as Primary.
     */
    fun iconColor(priority: ButtonPriority, state: ButtonState): Color {
        return when(state) {
            ButtonState.Disabled -> disabledIconColor
            else ->   when (priority) {
                ButtonPriority.Primary -> primaryIconColor
                ButtonPriority.Secondary -> secondaryIconColor
            }
        }
    }
}
