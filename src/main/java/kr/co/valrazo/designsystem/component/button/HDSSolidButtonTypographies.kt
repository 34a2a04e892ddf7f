package kr.co.valrazo.designsystem.component.button

import component.ButtonSize5
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

/**
 * By default XS and S share the small typography and M, L and XL share the medium one. Each slot
 * can still be overridden on its own.
 */
data class HDSSolidButtonTypographies(
    val typographyTokenXS: HDSTypographyToken = TypographyTokens.smallTypography(),
    val typographyTokenS: HDSTypographyToken = TypographyTokens.smallTypography(),
    val typographyTokenM: HDSTypographyToken = TypographyTokens.mediumTypography(),
    val typographyTokenL: HDSTypographyToken = TypographyTokens.mediumTypography(),
    val typographyTokenXL: HDSTypographyToken = TypographyTokens.mediumTypography(),
) {
    /**
     * The when is exhaustive with no else branch, so adding a ButtonSize5 value won't compile
     * until it is mapped here.
     */
    fun getTypographyToken(size: ButtonSize5): HDSTypographyToken {
        return when (size) {
            ButtonSize5.XS -> typographyTokenXS
            ButtonSize5.S -> typographyTokenS
            ButtonSize5.M -> typographyTokenM
            ButtonSize5.L -> typographyTokenL
            ButtonSize5.XL -> typographyTokenXL
        }
    }
}
