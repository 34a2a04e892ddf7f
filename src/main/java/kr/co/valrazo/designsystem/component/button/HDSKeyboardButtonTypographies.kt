/*
 * Holds the typography token for keyboard buttons, filled from TypographyTokens.keyboardButton by
 * default.
 */
package kr.co.valrazo.designsystem.component.button

import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

data class HDSKeyboardButtonTypographies(
    val typographyToken: HDSTypographyToken = TypographyTokens.keyboardButton(),
)
