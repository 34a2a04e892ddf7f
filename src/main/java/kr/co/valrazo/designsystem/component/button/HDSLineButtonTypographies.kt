/*
 * Maps each ButtonSize to the typography token for line button text, with defaults read from
 * TypographyTokens when the object is constructed.
 */
package kr.co.valrazo.designsystem.component.button

import app.typography.HDSTypographyToken
import app.typography.TypographyTokens
import component.ButtonSize

data class HDSLineButtonTypographies(
    val typographyTokenXS: HDSTypographyToken = TypographyTokens.body1(),
    val typographyTokenS: HDSTypographyToken = TypographyTokens.body2(),
    val typographyTokenM: HDSTypographyToken = TypographyTokens.body3(),
    val typographyTokenL: HDSTypographyToken = TypographyTokens.body3(),
    val typographyTokenXL: HDSTypographyToken = TypographyTokens.body3(),
) {
    /**
     * No else branch, so a new ButtonSize value must be mapped here to compile.
     */
    fun getTypographyToken(size: ButtonSize): HDSTypographyToken {
        // With defaults, M, L and XL all return body3, so these sizes share one text style unless
        // a token is overridden.
        return when (size) {
            ButtonSize.XS -> typographyTokenXS
            ButtonSize.S -> typographyTokenS
            ButtonSize.M -> typographyTokenM
            ButtonSize.L -> typographyTokenL
            ButtonSize.XL -> typographyTokenXL
        }
    }
}
