package kr.co.valrazo.designsystem.component.button

import app.typography.HDSTypographyToken
import app.typography.TypographyTokens
import component.ButtonSize4

/**
 * XS and S each get their own body token, while M, L and XL share body3. Default tokens are
 * evaluated each time an instance is built without them.
 */
data class HDSLineButtonTypographies(
    val typographyTokenXS: HDSTypographyToken = TypographyTokens.body1(),
    val typographyTokenS: HDSTypographyToken = TypographyTokens.body2(),
    val typographyTokenM: HDSTypographyToken = TypographyTokens.body3(),
    val typographyTokenL: HDSTypographyToken = TypographyTokens.body3(),
    val typographyTokenXL: HDSTypographyToken = TypographyTokens.body3(),
) {
    /**
     * No else branch, so a new ButtonSize4 value must be mapped here to compile.
     */
    fun getTypographyToken(size: ButtonSize4): HDSTypographyToken {
        return when (size) {
            ButtonSize4.XS -> typographyTokenXS
            ButtonSize4.S -> typographyTokenS
            ButtonSize4.M -> typographyTokenM
            ButtonSize4.L -> typographyTokenL
            ButtonSize4.XL -> typographyTokenXL
        }
    }
}
