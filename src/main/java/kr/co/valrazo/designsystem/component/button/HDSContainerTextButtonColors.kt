/*
 * Holds the background, text and icon colours of the container text button and picks one for a
 * given priority and state. Each of the three lookups gives Disabled precedence over priority.
 * Enabled and Loading use the same priority colours. For example, backgroundColor(Secondary,
 * Loading) returns secondaryBackgroundColor, and iconColor(Primary, Disabled) returns
 * disabledIconColor.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.graphics.Color
import component.ButtonPriority
import component.ButtonState
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors

data class HDSContainerTextButtonColors(
    val disabledBackgroundColor: Color = Color.Unspecified,
    val primaryBackgroundColor: Color = Color.Unspecified,
    val secondaryBackgroundColor: Color = Color.Unspecified,

    val disabledTextColor: Color = TextColors.disabled,
    val primaryTextColor: Color = TextColors.primary,
    val secondaryTextColor: Color = ValrazoColors.secondary,

    val disabledIconColor: Color = ValrazoColors.disabledIcon,
    val primaryIconColor: Color = ValrazoColors.primaryIcon,
    val secondaryIconColor: Color = ValrazoColors.secondary,
) {

    /**
     * Container Text Button 컨테이너 배경색
     * @param priority Container Text Button 중요도
     */
    fun backgroundColor(priority: ButtonPriority, state: ButtonState): Color {
        // Disabled is checked first, so the priority is ignored for a disabled button. The else
        // branch covers Enabled and Loading alike.
        return when (state) {
            ButtonState.Disabled -> {
                disabledBackgroundColor
            }
            else -> {
                when (priority) {
                    ButtonPriority.Primary -> primaryBackgroundColor
                    ButtonPriority.Secondary -> secondaryBackgroundColor
                }
            }
        }
    }

    /**
     * Container Text Button 텍스트 색
     * @param priority Container Text Button 중요도
     */
    fun textColor(priority: ButtonPriority, state: ButtonState): Color {
        // The text colour follows the same rule, so a Secondary Enabled button gets
        // secondaryTextColor, which by default is the same colour as secondaryIconColor.
        return when (state) {
            ButtonState.Disabled -> {
                disabledTextColor
            }
            else -> {
                when (priority) {
                    ButtonPriority.Primary -> primaryTextColor
                    ButtonPriority.Secondary -> secondaryTextColor
                }
            }
        }
    }

    /**
     * Container Text Button 아이콘 색
     * @param priority Container Text Button 중요도
     */
    fun iconColor(priority: ButtonPriority, state: ButtonState): Color {
        // Icon and spinner tints follow the same Disabled-first rule. Because the button's spinner
        // uses this colour, a Loading button gets the Primary or Secondary icon colour rather than
        // the disabled one.
        return when (state) {
            ButtonState.Disabled -> {
                disabledIconColor
            }
            else -> {
                when (priority) {
                    ButtonPriority.Primary -> primaryIconColor
                    ButtonPriority.Secondary -> secondaryIconColor
                }
            }
        }
    }
}
